// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.entity.player;

/** The arm model of a skin; SLIM arms are narrower. */
public enum PlayerModelType {
	DEFAULT, SLIM
}
