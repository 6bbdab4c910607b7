// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.event;

import net.minecraft.world.item.ItemStack;

/** The anvil's inputs changed; a listener returning true leaves the anvil without a result. */
public record AnvilUpdateEvent(ItemStack getLeft, ItemStack getRight) {
}
