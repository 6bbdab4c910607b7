// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.fml.config;

public final class ModConfig {
	private ModConfig() {
	}

	public enum Type {
		COMMON, CLIENT, SERVER
	}
}
