// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.component;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/** Mining rules: the blocks that drop nothing, the speed, and the durability a block costs. */
public record Tool(TagKey<Block> incorrectForDrops, float defaultMiningSpeed, int damagePerBlock) {
}
