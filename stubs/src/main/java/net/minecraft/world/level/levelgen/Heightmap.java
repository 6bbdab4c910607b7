// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
	private Heightmap() {
	}

	public enum Types {
		/**
		 * Minecraft's enum has more types than this one.
		 */
		WORLD_SURFACE_WG
	}
}
