// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.component;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** An attack that hits every living entity on the look line within the weapon's range, then runs the piercing effects. */
public record PiercingWeapon(boolean dealsKnockback, boolean dismounts) {
	public void attack(LivingEntity attacker, EquipmentSlot slot) {
		ItemStack weapon = attacker.getItemBySlot(slot);
		AttackRange range = weapon.get(DataComponents.ATTACK_RANGE);
		boolean creative = attacker instanceof Player player && player.getAbilities().instabuild;
		double min = creative ? range.minCreativeReach() : range.minReach();
		double max = creative ? range.maxCreativeReach() : range.maxReach();
		Vec3 eye = attacker.getEyePosition();
		Vec3 start = eye.add(attacker.getLookAngle().scale(min));
		Vec3 end = eye.add(attacker.getLookAngle().scale(max));
		boolean hitAny = false;
		for (LivingEntity target : attacker.level().getEntitiesOfClass(LivingEntity.class, new AABB(start, end).inflate(1.0))) {
			AABB box = target.getBoundingBox().inflate(range.hitboxMargin());
			if (target == attacker || !target.isAlive() || (!box.contains(start) && box.clip(start, end).isEmpty())) {
				continue;
			}
			// Both record flags go unread, so each hit only deals damage, while the game's
			// piercing attack also knocks back or dismounts targets when dealsKnockback or
			// dismounts is set.
			float damage = (float) attacker.getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE)
					+ EnchantmentHelper.getDamageBonus(weapon, target);
			hitAny |= target.hurt(attacker.damageSources().mobAttack(attacker), damage);
		}
		if (hitAny) {
			weapon.hurtAndBreak(1, attacker, slot);
		}
		attacker.postPiercingAttack();
	}
}
