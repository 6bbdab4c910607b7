// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Movement, gravity and friction are all applied in tick here, unlike the game, and onGround is
 * worked out from the block under the feet rather than kept as a flag set by collisions.
 */
public abstract class Entity {
	private static int nextId = 1;
	private int id = nextId++;
	private final EntityType<?> type;
	protected UUID uuid = UUID.randomUUID();
	private final CompoundTag persistentData = new CompoundTag();
	private final RandomSource random = RandomSource.create();
	private final List<Entity> passengers = new ArrayList<>();
	protected Level level;
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot;
	private float xRot;
	private boolean removed;
	private boolean noGravity;
	private boolean sprinting;
	private Entity vehicle;
	private int remainingFireTicks;
	public String team;
	public double xOld;
	public double yOld;
	public double zOld;
	public int tickCount;
	public boolean hasImpulse;
	public boolean horizontalCollision;
	public boolean syncVelocity;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public UUID getUUID() {
		return uuid;
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	public RandomSource getRandom() {
		return random;
	}

	public DamageSources damageSources() {
		return level.damageSources();
	}

	public Vec3 position() {
		return position;
	}

	public double getX() {
		return position.x;
	}

	public double getY() {
		return position.y;
	}

	public double getZ() {
		return position.z;
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(position.x, position.y, position.z);
	}

	public void setPos(Vec3 pos) {
		position = pos;
	}

	public void setPos(double x, double y, double z) {
		setPos(new Vec3(x, y, z));
	}

	public void setOldPosAndRot() {
		xOld = position.x;
		yOld = position.y;
		zOld = position.z;
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 motion) {
		deltaMovement = motion;
	}

	public void push(double x, double y, double z) {
		deltaMovement = deltaMovement.add(x, y, z);
		hasImpulse = true;
	}

	/**
	 * Moves by the full vector with no collision check, unlike the game, which stops at blocks.
	 */
	public void move(MoverType type, Vec3 by) {
		setPos(position.add(by));
	}

	public boolean onGround() {
		double feet = position.y - Math.floor(position.y);
		return feet < 1.0E-3 && !level.getBlockState(BlockPos.containing(position.x, position.y - 0.5, position.z)).isAir();
	}

	/**
	 * Always false here; the game checks the fluid around the entity.
	 */
	public boolean isInWater() {
		return false;
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public Vec3 getLookAngle() {
		return Vec3.directionFromRotation(xRot, yRot);
	}

	/**
	 * Gives the body look angle; the game uses the head rotation.
	 */
	public Vec3 getHeadLookAngle() {
		return getLookAngle();
	}

	public float getEyeHeight() {
		return type.eyeHeight();
	}

	public Vec3 getEyePosition() {
		return position.add(0.0, getEyeHeight(), 0.0);
	}

	public AABB getBoundingBox() {
		double half = type.width() / 2.0;
		return new AABB(position.x - half, position.y, position.z - half, position.x + half, position.y + type.height(), position.z + half);
	}

	public float getPickRadius() {
		return 0.0F;
	}

	public boolean isPickable() {
		return !removed;
	}

	public boolean isAttackable() {
		return true;
	}

	public boolean isAlive() {
		return !removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void discard() {
		removed = true;
		stopRiding();
		if (level != null) {
			level.removeEntity(this);
		}
	}

	public boolean isSpectator() {
		return false;
	}

	public boolean isInvisible() {
		return false;
	}

	public boolean isCrouching() {
		return false;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public void setNoGravity(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public boolean isAlliedTo(Entity other) {
		return team != null && team.equals(other.team);
	}

	public boolean hurt(DamageSource source, float amount) {
		return false;
	}

	public void igniteForSeconds(float seconds) {
		remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20.0F));
	}

	public int getRemainingFireTicks() {
		return remainingFireTicks;
	}

	/**
	 * Always succeeds with no checks or event, unlike the game.
	 */
	public boolean startRiding(Entity mount) {
		stopRiding();
		vehicle = mount;
		mount.passengers.add(this);
		return true;
	}

	public void stopRiding() {
		if (vehicle != null) {
			vehicle.passengers.remove(this);
			vehicle = null;
		}
	}

	public boolean isPassenger() {
		return vehicle != null;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public Entity getRootVehicle() {
		return vehicle == null ? this : vehicle.getRootVehicle();
	}

	public void tick() {
		setOldPosAndRot();
		tickCount++;
		if (remainingFireTicks > 0) {
			remainingFireTicks--;
		}
		if (!deltaMovement.equals(Vec3.ZERO)) {
			move(MoverType.SELF, deltaMovement);
		}
		double friction = onGround() ? 0.546 : 0.91;
		double fall = noGravity || onGround() || isPassenger() ? Math.max(0.0, deltaMovement.y) : deltaMovement.y - 0.08;
		deltaMovement = new Vec3(deltaMovement.x * friction, fall * 0.98, deltaMovement.z * friction);
	}
}
