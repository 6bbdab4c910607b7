// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.entity.player;

public enum PlayerModelPart {
	/**
	 * Only the sleeves here; Minecraft has further parts.
	 */
	RIGHT_SLEEVE, LEFT_SLEEVE
}
