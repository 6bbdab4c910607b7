// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stat;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.AttackRange;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public abstract class Player extends LivingEntity {
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private final FoodData foodData = new FoodData();
	private final Abilities abilities = new Abilities();
	private final Map<Stat<?>, Integer> stats = new HashMap<>();
	private GameType gameMode = GameType.SURVIVAL;

	protected Player(Level level, GameProfile gameProfile) {
		super(EntityTypes.PLAYER, level);
		this.uuid = gameProfile.id();
		getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1.0);
	}

	public GameType gameMode() {
		return gameMode;
	}

	public void setGameMode(GameType mode) {
		gameMode = mode;
		abilities.instabuild = mode == GameType.CREATIVE;
		abilities.mayfly = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
		abilities.invulnerable = abilities.mayfly;
	}

	@Override
	public boolean isSpectator() {
		return gameMode() == GameType.SPECTATOR;
	}

	public Abilities getAbilities() {
		return abilities;
	}

	public FoodData getFoodData() {
		return foodData;
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}

	public void causeFoodExhaustion(float exhaustion) {
		if (!abilities.invulnerable && !level().isClientSide()) {
			foodData.addExhaustion(exhaustion);
		}
	}

	public void awardStat(Stat<?> stat) {
		stats.merge(stat, 1, Integer::sum);
	}

	public int getStat(Stat<?> stat) {
		return stats.getOrDefault(stat, 0);
	}

	public double entityInteractionRange() {
		return getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE);
	}

	public boolean isWithinAttackRange(ItemStack weapon, AABB box, double margin) {
		AttackRange range = weapon.get(DataComponents.ATTACK_RANGE);
		double min = range == null ? 0.0 : abilities.instabuild ? range.minCreativeReach() : range.minReach();
		double max = range == null ? entityInteractionRange() : abilities.instabuild ? range.maxCreativeReach() : range.maxReach();
		Vec3 eye = getEyePosition();
		Vec3 nearest = new Vec3(Math.max(box.minX, Math.min(eye.x, box.maxX)), Math.max(box.minY, Math.min(eye.y, box.maxY)),
				Math.max(box.minZ, Math.min(eye.z, box.maxZ)));
		double distance = eye.distanceTo(nearest);
		return distance >= min - margin && distance <= max + margin;
	}

	/**
	 * Being allied always blocks harm in this stub, whatever the team settings. In Minecraft, a
	 * player with no team may always harm others, and allied teammates may harm each other when
	 * their team allows friendly fire.
	 */
	public boolean canHarmPlayer(Player other) {
		return !isAlliedTo(other);
	}

	public float getCurrentItemAttackStrengthDelay() {
		return (float) (1.0 / getAttributeValue(Attributes.ATTACK_SPEED) * 20.0);
	}

	public float getAttackStrengthScale(float partialTick) {
		return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + partialTick) / getCurrentItemAttackStrengthDelay()));
	}

	public void resetAttackStrengthTicker() {
		attackStrengthTicker = 0;
	}

	/**
	 * A melee attack: Forge's attack event may cancel it; otherwise the attack damage, scaled by the
	 * attack strength, plus the weapon's enchantment bonus, with knockback and after-hit effects.
	 */
	public void attack(Entity target) {
		if (!ForgeHooks.onPlayerAttackTarget(this, target) || !target.isAttackable()) {
			return;
		}
		ItemStack weapon = getMainHandItem();
		float scale = getAttackStrengthScale(0.5F);
		float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * (0.2F + scale * scale * 0.8F)
				+ EnchantmentHelper.getDamageBonus(weapon, target) * scale;
		resetAttackStrengthTicker();
		DamageSource source = damageSources().playerAttack(this);
		// This stub has no critical hits, sweeps, sprint knockback or fire. In Minecraft, a nearly
		// full-strength hit made while falling deals half as much damage again.
		if (damage <= 0.0F || !target.hurt(source, damage)) {
			return;
		}
		float knockback = (float) getAttributeValue(Attributes.ATTACK_KNOCKBACK) + EnchantmentHelper.getKnockbackBonus(weapon);
		if (knockback > 0.0F && target instanceof LivingEntity living) {
			double yaw = Math.toRadians(getYRot());
			living.knockback(knockback * 0.5F, Math.sin(yaw), -Math.cos(yaw));
		}
		if (level() instanceof ServerLevel server) {
			EnchantmentHelper.doPostAttackEffects(server, target, source);
		}
		setLastHurtMob(target);
		Weapon cost = weapon.get(DataComponents.WEAPON);
		if (cost != null && target instanceof LivingEntity) {
			weapon.hurtAndBreak(cost.itemDamagePerAttack(), this, EquipmentSlot.MAINHAND);
		}
		causeFoodExhaustion(0.1F);
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		// Invulnerable abilities block every damage source in this stub. In Minecraft, damage
		// types tagged to bypass invulnerability, such as falling out of the world, still hurt.
		return !abilities.invulnerable && super.hurt(source, amount);
	}

	@Override
	public void tick() {
		BusGroup.DEFAULT.post(new TickEvent.PlayerTickEvent.Pre(this));
		super.tick();
		cooldowns.tick();
		BusGroup.DEFAULT.post(new TickEvent.PlayerTickEvent.Post(this));
	}
}
