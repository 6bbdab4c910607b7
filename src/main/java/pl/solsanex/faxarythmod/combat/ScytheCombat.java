/*
 * Replaces vanilla scythe attacks with a timed server-side swing. A Swing is stored per player,
 * advanced each player tick, and resolved at its impact tick into a full-damage primary hit plus
 * scaled hits on other entities in the arc for full-charge swings. Each hit goes through
 * player.attack with the charge captured at swing start. The static resolving field lets that
 * re-entrant attack through, scales secondary damage and limits healing to one roll per swing.
 * Swings end on interruption, logout or server stop, and clients are told through ScytheNetwork.
 */
package pl.solsanex.faxarythmod.combat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pl.solsanex.faxarythmod.item.ModItems;
import pl.solsanex.faxarythmod.mixin.AttackTickerAccessor;
import pl.solsanex.faxarythmod.network.ScytheNetwork;

/**
 * Authoritative server side swing tracking, AoE resolution, damage attribution, and healing ownership.
 */
@Mod.EventBusSubscriber(modid = "faxarythmod")
public final class ScytheCombat {
	/**
	 * Holds at most one swing per player: begin refuses while an entry exists, and advance removes
	 * it when the swing ends or is interrupted.
	 */
	private static final Map<Player, Swing> SWINGS = new HashMap<>();
	/**
	 * The hit being applied by hit(), or null. It is saved and restored around each call, and
	 * event handlers read it to recognise damage caused by the swing.
	 */
	private static Attack resolving;

	/**
	 * Returning true cancels the vanilla attack even when begin refuses, so a click during a
	 * running swing does nothing. Attacks issued by hit() itself match resolving and pass through.
	 */
	@SubscribeEvent(priority = -127)
	public static boolean interceptVanillaAttack(AttackEntityEvent event) {
		Player player = event.getEntity();
		if (player.level().isClientSide() || !player.getMainHandItem().is(ModItems.SCYTHE.get())) {
			return false;
		}
		if (resolving != null && resolving.player == player && resolving.target == event.getTarget()) {
			return false;
		}
		begin(player, event.getTarget());
		return true;
	}

	/**
	 * Uses the current config values; hint is the clicked entity or null.
	 */
	public static boolean begin(Player player, Entity hint) {
		return begin(player, hint, ScytheConfig.ARC.get(), ScytheConfig.SECONDARY_DAMAGE.get().floatValue());
	}

	/**
	 * Returns false without side effects if the player can't swing or already has a swing running.
	 */
	static boolean begin(Player player, Entity hint, double arc, float secondary) {
		if (player.level().isClientSide() || !player.isAlive() || player.isSpectator() || player.isUsingItem()
				|| !player.getMainHandItem().is(ModItems.SCYTHE.get()) || SWINGS.containsKey(player)) {
			return false;
		}

		// The clicked entity is kept only when the eye ray also picks it; otherwise the ray result
		// is used, which may be null.
		Entity primary = aimedTarget(player);
		if (hint != null && hint != primary) {
			hint = null;
		}
		// Built before the ticker reset below so it records the player's real charge and
		// full-strength state; reversing the order would capture a reset charge.
		Swing swing = new Swing(player, hint != null ? hint : primary, arc, secondary);
		SWINGS.put(player, swing);

		// Reset the vanilla attack delay while the timed scythe swing runs.
		player.resetAttackStrengthTicker();
		// The final false marks a start; advance sends true with zeros to cancel.
		ScytheNetwork.broadcast(player, swing.duration, (float) swing.arc, false);
		return true;
	}

	/**
	 * Returns the nearest pickable entity along the look ray within interaction range, stopping at
	 * the first colliding block, or null.
	 */
	private static Entity aimedTarget(Player player) {
		Vec3 eye = player.getEyePosition();
		Vec3 target = eye.add(player.getLookAngle().scale(player.entityInteractionRange()));
		BlockHitResult hit = player.level().clip(new ClipContext(eye, target, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		if (hit.getType() != HitResult.Type.MISS) {
			target = hit.getLocation();
		}

		Entity selected = null;
		// Starting from the distance to the block or ray end means only entities in front of a
		// wall qualify; strict < keeps the first of equally near hits.
		double best = eye.distanceToSqr(target);
		for (Entity entity : player.level().getEntities(player, player.getBoundingBox().expandTowards(target.subtract(eye)).inflate(1.0), Entity::isPickable)) {
			Optional<Vec3> clip = entity.getBoundingBox().inflate(entity.getPickRadius()).clip(eye, target);
			if (clip.isPresent() && eye.distanceToSqr(clip.get()) < best) {
				best = eye.distanceToSqr(clip.get());
				selected = entity;
			}
		}
		return selected;
	}

	/**
	 * Shared by primary and secondary targets. It checks basic validity and reach first, then PvP
	 * and alliance rules, then the horizontal arc, then line of sight.
	 */
	public static boolean canHit(Player player, Entity target, double arc) {
		if (!player.isAlive() || player.isSpectator() || target == player || target.level() != player.level() || !target.isAlive()
				|| target.isRemoved() || target.isSpectator() || !target.isAttackable()
				|| !player.isWithinAttackRange(player.getMainHandItem(), target.getBoundingBox(), 0.0)
				|| (target instanceof ArmorStand stand && stand.isMarker())) {
			return false;
		}
		if (target instanceof Player other) {
			if (!player.canHarmPlayer(other) || !(player.level() instanceof ServerLevel level) || !level.isPvpAllowed()) {
				return false;
			}
		} else if (player.isAlliedTo(target)) {
			return false;
		}

		// The angle is measured on the horizontal plane from the feet to the box centre. With arc
		// 120, cos 60° = 0.5, so a target 60° off the facing passes and one at 61° fails. The
		// epsilon keeps the exact edge in, and a target directly above or below is rejected.
		Vec3 offset = target.getBoundingBox().getCenter().subtract(player.position());
		Vec3 facing = Vec3.directionFromRotation(0.0F, player.getYRot());
		Vec3 flat = new Vec3(offset.x, 0.0, offset.z);
		if (flat.lengthSqr() < 1.0E-8
				|| facing.dot(flat.normalize()) < Math.cos(Math.toRadians(arc / 2.0)) - 1.0E-7) {
			return false;
		}

		Vec3 eye = player.getEyePosition();
		AABB box = target.getBoundingBox();
		// Line of sight is tested only to the box point nearest the eye.
		Vec3 nearest = new Vec3(Mth.clamp(eye.x, box.minX, box.maxX), Mth.clamp(eye.y, box.minY, box.maxY), Mth.clamp(eye.z, box.minZ, box.maxZ));
		BlockHitResult hit = player.level().clip(new ClipContext(eye, nearest, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		return hit.getType() == HitResult.Type.MISS;
	}

	@SubscribeEvent
	public static void tick(TickEvent.PlayerTickEvent.Post event) {
		if (!event.player().level().isClientSide()) {
			advance(event.player());
		}
	}

	/**
	 * The swing is cancelled and clients are told to stop if the player dies, spectates, uses an
	 * item, changes level, or holds a stack other than the instance captured at start.
	 */
	public static void advance(Player player) {
		Swing swing = SWINGS.get(player);
		if (swing == null) {
			return;
		}
		if (!player.isAlive() || player.isRemoved() || player.isSpectator() || player.isUsingItem()
				|| player.level() != swing.level || player.getMainHandItem() != swing.weapon) {
			SWINGS.remove(player);
			ScytheNetwork.broadcast(player, 0, 0.0F, true);
			return;
		}

		// Age is 1 on the first tick after begin. With duration 10, impact(10) = 4, so the swing
		// resolves at age 4 and is removed at age 10.
		swing.age++;
		if (swing.age == ScytheSwing.impact(swing.duration)) {
			resolve(player, swing);
		}
		if (swing.age >= swing.duration) {
			SWINGS.remove(player);
		}
	}

	/**
	 * struck holds root entities so a multipart mob is hit at most once even if several parts are
	 * in range.
	 */
	private static void resolve(Player player, Swing swing) {
		Set<Entity> struck = new HashSet<>();
		// If no entity was aimed at when the swing began, the ray is cast again at impact time.
		Entity primary = swing.primary == null ? aimedTarget(player) : swing.primary;
		if (primary != null && canHit(player, primary, swing.arc)) {
			struck.add(rootEntity(primary));
			hit(player, primary, swing, 1.0F);
		}

		// Secondary hits need a full-charge swing and a positive multiplier.
		if (swing.full && swing.secondary > 0.0F) {
			double range = player.entityInteractionRange();
			for (LivingEntity entity : player.level().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(range))) {
				if (entity == primary || struck.contains(rootEntity(entity)) || !canHit(player, entity, swing.arc)) {
					continue;
				}
				// Once an earlier hit has replaced the main-hand stack, the remaining secondaries
				// are skipped.
				if (player.getMainHandItem() != swing.weapon) {
					continue;
				}
				struck.add(rootEntity(entity));
				hit(player, entity, swing, swing.secondary);
			}
		}
		// The sweep sound plays even when nothing was struck.
		player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 0.35F, 0.85F);
	}

	private static Entity rootEntity(Entity entity) {
		return entity instanceof PartEntity<?> part ? part.getParent() : entity;
	}

	/**
	 * Sets the attack ticker to the charge stored at swing start so player.attack uses that
	 * charge. The finally block restores the live ticker and the outer resolving value even if
	 * attack throws.
	 */
	private static void hit(Player player, Entity target, Swing swing, float multiplier) {
		int vanillaTicks = ((AttackTickerAccessor) player).faxaryth$getAttackTicks();
		Attack outer = resolving;
		try {
			resolving = new Attack(player, target, multiplier, swing);
			// Apply the charge captured when the swing began.
			((AttackTickerAccessor) player).faxaryth$setAttackTicks(swing.chargeTicks);
			player.attack(target);
		} finally {
			((AttackTickerAccessor) player).faxaryth$setAttackTicks(vanillaTicks);
			resolving = outer;
		}
	}

	/**
	 * During a swing hit, only full-charge swings may roll, and only once; the flag lives on the
	 * Swing, so primary and secondary hits share it.
	 */
	public static boolean claimHealingRoll(Player player) {
		if (resolving != null && resolving.player == player) {
			if (!resolving.swing.full || resolving.swing.healingRolled) {
				return false;
			}
			resolving.swing.healingRolled = true;
			return true;
		}
		// Outside a scythe swing, any full strength attack may heal.
		return player.getAttackStrengthScale(0.5F) >= 1.0F;
	}

	/**
	 * Runs early among hurt listeners. It matches root entities with the resolving target and
	 * requires direct player-attack damage; for example, 8.0 at multiplier 0.5 becomes 4.0, and
	 * primary hits use 1.0.
	 */
	@SubscribeEvent(priority = 127)
	public static void scaleSecondaryDamage(LivingHurtEvent event) {
		if (resolving != null && rootEntity(resolving.target) == rootEntity(event.getEntity())
				&& event.getSource().getDirectEntity() == resolving.player && event.getSource().is(DamageTypes.PLAYER_ATTACK)) {
			event.setAmount(event.getAmount() * resolving.multiplier);
		}
	}

	/**
	 * Drops any running swing so the map keeps no departed player.
	 */
	@SubscribeEvent
	public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
		SWINGS.remove(event.getEntity());
	}

	/**
	 * Sends an observer who starts tracking a mid-swing player the current age, so the animation
	 * joins in progress.
	 */
	@SubscribeEvent
	public static void tracking(PlayerEvent.StartTracking event) {
		if (event.getEntity() instanceof ServerPlayer observer && event.getTarget() instanceof Player player) {
			Swing swing = SWINGS.get(player);
			if (swing != null) {
				ScytheNetwork.sendSnapshot(observer, player, swing.duration, (float) swing.arc, swing.age);
			}
		}
	}

	/**
	 * Static state outlives a server in the same process, so it is cleared for the next one.
	 */
	@SubscribeEvent
	public static void stop(ServerStoppedEvent event) {
		SWINGS.clear();
		resolving = null;
	}

	private record Attack(Player player, Entity target, float multiplier, Swing swing) {
	}

	/**
	 * Swing state fixed at begin; age and healingRolled are the only mutable fields.
	 */
	private static final class Swing {
		final Level level;
		final ItemStack weapon;
		final int chargeTicks;
		final boolean full;
		final int duration;
		final double arc;
		final float secondary;
		final Entity primary;
		int age;
		boolean healingRolled;

		Swing(Player player, Entity primary, double arc, float secondary) {
			this.level = player.level();
			this.weapon = player.getMainHandItem();
			this.chargeTicks = ((AttackTickerAccessor) player).faxaryth$getAttackTicks();
			this.full = player.getAttackStrengthScale(0.5F) >= 1.0F;
			// Follows the held weapon's attack delay; 12.5 ticks rounds up to 13.
			this.duration = ScytheSwing.duration(player.getCurrentItemAttackStrengthDelay());
			this.arc = arc;
			this.secondary = secondary;
			this.primary = primary;
		}
	}
}
