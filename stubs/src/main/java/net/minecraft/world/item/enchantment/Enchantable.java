// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.enchantment;

public record Enchantable(int value) {
}
