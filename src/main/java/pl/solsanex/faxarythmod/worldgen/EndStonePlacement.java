/*
 * Places a feature at one end stone block in the column under the given position, or places
 * nothing when the column has no end stone. The column is scanned from the lowest generation
 * height up to, but not including, the world-surface heightmap during worldgen, and at most one
 * position is passed on.
 */
package pl.solsanex.faxarythmod.worldgen;

import com.mojang.serialization.MapCodec;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public final class EndStonePlacement implements PlacementModifier {
    /**
     * The codec carries no fields, so every decoded modifier is a fresh instance with no settings.
     */
    public static final MapCodec<EndStonePlacement> CODEC = MapCodec.unit(EndStonePlacement::new);

    // Picks one end stone block in the column uniformly at random (reservoir sampling).
    @Override
    public void modify(PlacementContext context, RandomSource random, BlockPos pos, Consumer<BlockPos> acceptor) {
        // One mutable position is reused for the whole scan, so a chosen position must be copied
        // with immutable() before the loop moves on.
        BlockPos.MutableBlockPos scan = new BlockPos.MutableBlockPos(pos.getX(), 0, pos.getZ());
        BlockPos endStonePos = null;
        int count = 0;
        int surface = context.getHeight(Heightmap.Types.WORLD_SURFACE_WG, pos.getX(), pos.getZ());
        for (int y = context.getMinGenY(); y < surface; y++) {
            scan.setY(y);
            if (!context.getLevel().getBlockState(scan).is(Blocks.END_STONE)) {
                continue;
            }
            count++;
            // For example, the third end stone found replaces the current pick with chance 1/3, so
            // each of n end stone blocks ends up chosen with chance 1/n.
            if (random.nextInt(count) == 0) {
                endStonePos = scan.immutable();
            }
        }
        if (endStonePos != null) {
            acceptor.accept(endStonePos);
        }
    }

    @Override
    public MapCodec<EndStonePlacement> codec() {
        return CODEC;
    }
}
