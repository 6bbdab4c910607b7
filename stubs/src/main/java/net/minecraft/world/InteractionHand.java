// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world;

public enum InteractionHand {
	MAIN_HAND, OFF_HAND
}
