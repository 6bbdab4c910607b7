// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

/** The level that world generation places into, between the lowest and highest generated heights. */
public record PlacementContext(Level getLevel, int getMinGenY, int maxGenY) {
	/**
	 * The type is ignored and any non-air block counts, unlike Minecraft's heightmaps.
	 */
	public int getHeight(Heightmap.Types type, int x, int z) {
		for (int y = maxGenY - 1; y >= getMinGenY; y--) {
			if (!getLevel.getBlockState(new BlockPos(x, y, z)).isAir()) {
				return y + 1;
			}
		}
		return getMinGenY;
	}
}
