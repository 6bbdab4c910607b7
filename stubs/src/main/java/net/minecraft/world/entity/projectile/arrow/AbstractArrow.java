// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** An arrow in flight: it hurts the first living entity in its path by its speed times its base damage, then goes. */
public abstract class AbstractArrow extends Entity {
	private Entity owner;
	private double baseDamage = 2.0;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	public void setOwner(Entity owner) {
		this.owner = owner;
	}

	@Override
	public void tick() {
		Vec3 from = position();
		Vec3 to = from.add(getDeltaMovement());
		super.tick();
		// Takes the first listed entity, not the nearest as in Minecraft.
		for (LivingEntity target : level().getEntitiesOfClass(LivingEntity.class, new AABB(from, to).inflate(0.3))) {
			if (target != owner && target.isAlive() && target.getBoundingBox().inflate(0.3).clip(from, to).isPresent()) {
				float damage = (float) Math.ceil(getDeltaMovement().length() * baseDamage);
				target.hurt(damageSources().arrow(this, owner), damage);
				discard();
				return;
			}
		}
	}
}
