// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.component;

public record UseEffects(boolean canSprint, boolean interactVibrations, float speedMultiplier) {
}
