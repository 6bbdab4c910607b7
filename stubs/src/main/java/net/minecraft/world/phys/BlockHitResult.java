// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
	private final BlockPos pos;

	public BlockHitResult(Vec3 location, BlockPos pos) {
		super(location);
		this.pos = pos;
	}

	@Override
	public Type getType() {
		// A null pos means a miss here; Minecraft keeps a separate miss flag.
		return pos == null ? Type.MISS : Type.BLOCK;
	}
}
