// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.level;

public enum GameType {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
