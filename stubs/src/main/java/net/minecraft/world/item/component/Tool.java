// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.component;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Mining rules: the speed, the durability a block costs, and the blocks that drop nothing; a null tag refuses none. */
public record Tool(TagKey<Block> incorrectForDrops, float defaultMiningSpeed, int damagePerBlock) {
	public boolean isCorrectForDrops(BlockState state) {
		return incorrectForDrops == null || !incorrectForDrops.contains(state.block());
	}
}
