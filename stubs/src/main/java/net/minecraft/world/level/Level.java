// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A level of entities and blocks: blocks not set are air. */
public abstract class Level {
	private final boolean clientSide;
	private final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final DamageSources damageSources = new DamageSources();
	private long gameTime;
	public final List<String> sounds = new ArrayList<>();

	protected Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	/**
	 * This is always null, whereas a game server level returns its server.
	 */
	public MinecraftServer getServer() {
		return null;
	}

	public RegistryAccess registryAccess() {
		return RegistryAccess.INSTANCE;
	}

	public DamageSources damageSources() {
		return damageSources;
	}

	public long getGameTime() {
		return gameTime;
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	/**
	 * Flags are ignored, no neighbor updates happen and the result is always true, while the game
	 * applies the flags and can return false.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos.immutable(), state);
		return true;
	}

	public boolean addFreshEntity(Entity entity) {
		entity.setLevel(this);
		entities.add(entity);
		return true;
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	public Entity getEntity(int id) {
		return entities.stream().filter(entity -> entity.getId() == id).findFirst().orElse(null);
	}

	public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
		return entities.stream().filter(entity -> entity != except && entity.getBoundingBox().intersects(box) && filter.test(entity)).toList();
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return getEntitiesOfClass(type, box, entity -> true);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return getEntities(null, box, type::isInstance).stream().map(type::cast).filter(filter).toList();
	}

	public List<Player> players() {
		return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
	}

	/**
	 * Ignores the context's block, fluid and entity modes and treats every non-air block as a full
	 * cube. A miss gives the end point with a null position instead of the game's miss result.
	 */
	public BlockHitResult clip(ClipContext context) {
		Vec3 from = context.from();
		Vec3 to = context.to();
		BlockPos hitPos = null;
		Vec3 hit = to;
		double best = Double.MAX_VALUE;
		for (int x = (int) Math.floor(Math.min(from.x, to.x)); x <= Math.floor(Math.max(from.x, to.x)); x++) {
			for (int y = (int) Math.floor(Math.min(from.y, to.y)); y <= Math.floor(Math.max(from.y, to.y)); y++) {
				for (int z = (int) Math.floor(Math.min(from.z, to.z)); z <= Math.floor(Math.max(from.z, to.z)); z++) {
					BlockPos pos = new BlockPos(x, y, z);
					if (getBlockState(pos).isAir()) {
						continue;
					}
					Optional<Vec3> point = new AABB(x, y, z, x + 1, y + 1, z + 1).clip(from, to);
					if (point.isPresent() && from.distanceToSqr(point.get()) < best) {
						best = from.distanceToSqr(point.get());
						hit = point.get();
						hitPos = pos;
					}
				}
			}
		}
		return new BlockHitResult(hit, hitPos);
	}

	public void playSound(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, entity.blockPosition(), sound, source, volume, pitch);
	}

	public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// Records the sound as text in sounds rather than sending it to players as the game does.
		sounds.add(sound.location() + "@" + pos.getX() + "," + pos.getY() + "," + pos.getZ());
	}

	public void tick() {
		gameTime++;
		for (Entity entity : List.copyOf(entities)) {
			if (!(entity instanceof Player) && !entity.isRemoved()) {
				entity.tick();
			}
		}
	}
}
