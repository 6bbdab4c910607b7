// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item;

public record SwingAnimation(SwingAnimationType type, int duration) {
}
