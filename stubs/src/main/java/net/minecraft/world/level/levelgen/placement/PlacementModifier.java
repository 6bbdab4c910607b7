// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

/** Turns a position into the positions where a feature is placed. */
public interface PlacementModifier {
	void modify(PlacementContext context, RandomSource random, BlockPos pos, Consumer<BlockPos> acceptor);

	MapCodec<? extends PlacementModifier> codec();
}
