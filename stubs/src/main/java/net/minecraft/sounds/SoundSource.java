// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.sounds;

public enum SoundSource {
	MASTER, PLAYERS, HOSTILE, NEUTRAL
}
