// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
	public boolean is(Block other) {
		return block == other;
	}

	/**
	 * Any non-solid block counts as air here, unlike Minecraft, where only air blocks do.
	 */
	public boolean isAir() {
		return !block.isSolid();
	}
}
