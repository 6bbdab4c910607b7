// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
	private final boolean solid;
	private final BlockState state = new BlockState(this);

	public Block(boolean solid) {
		this.solid = solid;
	}

	public BlockState defaultBlockState() {
		return state;
	}

	public boolean isSolid() {
		return solid;
	}
}
