// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.gametest.framework;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** A game test's view of its area: positions relative to the area's corner, above a stone floor at height 1. */
public class GameTestHelper {
	private final ServerLevel level;
	private final BlockPos origin;
	private final List<Delayed> delayed = new ArrayList<>();
	private boolean succeeded;

	private record Delayed(long tick, Runnable task) {
	}

	/**
	 * Lays a stone floor at relative height 1 for x 0 to 7 and z -2 to 7, which Minecraft's helper
	 * does not do.
	 */
	public GameTestHelper(ServerLevel level, BlockPos origin) {
		this.level = level;
		this.origin = origin;
		for (int x = 0; x < 8; x++) {
			for (int z = -2; z < 8; z++) {
				setBlock(new BlockPos(x, 1, z), Blocks.STONE);
			}
		}
	}

	public ServerLevel getLevel() {
		return level;
	}

	public Vec3 absoluteVec(Vec3 relative) {
		return relative.add(origin.getX(), origin.getY(), origin.getZ());
	}

	public BlockPos absolutePos(BlockPos relative) {
		return relative.offset(origin.getX(), origin.getY(), origin.getZ());
	}

	/**
	 * The entity is only spawned here, while Minecraft's version also takes away a mob's AI.
	 */
	public <E extends Entity> E spawnWithNoFreeWill(EntityType<E> type, Vec3 pos) {
		E entity = type.create(level);
		entity.setPos(absoluteVec(pos));
		level.addFreshEntity(entity);
		return entity;
	}

	public void setBlock(BlockPos pos, Block block) {
		level.setBlock(absolutePos(pos), block.defaultBlockState(), 3);
	}

	public void runAfterDelay(long ticks, Runnable task) {
		delayed.add(new Delayed(level.getGameTime() + ticks, task));
	}

	public void assertTrue(boolean condition, String message) {
		if (!condition) {
			throw new GameTestAssertException(message);
		}
	}

	public void succeed() {
		succeeded = true;
	}

	boolean runDueTasks() {
		for (Delayed task : List.copyOf(delayed)) {
			if (task.tick() <= level.getGameTime()) {
				delayed.remove(task);
				task.task().run();
			}
		}
		return !delayed.isEmpty();
	}

	boolean hasSucceeded() {
		return succeeded;
	}
}
