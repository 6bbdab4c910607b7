// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, CONSUME, FAIL, PASS
}
