/*
 * Server-side spear combat: a melee attack with the spear is cancelled and replaced by a jab that
 * strikes living entities along a short look ray and lunges the player forward. Holding the spear
 * in use charges into whatever the eye path sweeps through. Jabs and charge contacts both go
 * through hit, which marks the attacker and target in static fields. Those marks keep the
 * re-posted attack event from being intercepted again and let vanilla knockback on that target be
 * cancelled in favour of the spear's own. Player velocity is sampled at the start of each player
 * tick into MOTION and read back by charge to decide damage, knockback and dismount. Charge state
 * lives in CONTACTS per player and is dropped when use ends, the player dies or logs out, or the
 * server stops.
 */
package pl.solsanex.faxarythmod.combat;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pl.solsanex.faxarythmod.item.ModItems;
import pl.solsanex.faxarythmod.network.SpearNetwork;

@Mod.EventBusSubscriber(modid = "faxarythmod")
public final class FaxarythSpearEvents {
    /**
     * Jab cooldown in ticks; SpearJabPose also uses it as the length of the rendered jab.
     */
    public static final int JAB_TICKS = 23;
    /**
     * Use ticks before charge contacts count; the three ends below are measured after this delay,
     * so dismount lasts until use tick 58, knockback until 118 and damage until 183, after which
     * the charge is stopped.
     */
    public static final int DELAY = 8;
    public static final int DISMOUNT_END = 50;
    public static final int KNOCKBACK_END = 110;
    public static final int DAMAGE_END = 175;

    /**
     * Charge state per player, created on the first charge call for a stack and removed when the
     * used stack changes or use ends.
     */
    private static final Map<Player, ContactState> CONTACTS = new HashMap<>();

    /**
     * Latest position and velocity sample per player from the pre-tick handler, with velocity in
     * blocks per second.
     */
    private static final Map<Player, MotionSample> MOTION = new HashMap<>();

    /**
     * Attacker and target of the hit in progress, saved and restored around nested hits; intercept
     * uses them to let through the attack event that hit posts itself, and controlKnockback uses
     * them to find the target whose knockback to cancel.
     */
    private static Player resolving;
    private static Entity resolvingTarget;
    /**
     * True only while hit applies the spear's own knockback, so controlKnockback does not cancel
     * it.
     */
    private static boolean applyingKnockback;

    /**
     * The level is kept so that a sample from another dimension is ignored.
     */
    private record MotionSample(Level level, Vec3 position, Vec3 velocity) {
    }

    /**
     * Contact bookkeeping for one charge with one stack: when each target was last touched, and
     * the previous eye sample used to sweep the path between ticks.
     */
    private static final class ContactState {
        final ItemStack stack;

        /**
         * Game tick of the latest contact per target UUID; charge purges entries that are 10 or
         * more ticks old.
         */
        final Map<UUID, Long> lastContact = new HashMap<>();
        Vec3 previousEye;
        Level previousLevel;
        long previousTick;
        int previousElapsed;

        ContactState(ItemStack stack) { this.stack = stack; }
    }

    /**
     * Returns true to cancel the vanilla attack for every server-side spear attack, even when jab
     * refuses because of cooldown or attack strength; the only exception is the event that hit
     * posts for its own current target.
     */
    @SubscribeEvent(priority = -128)
    public static boolean intercept(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (!player.level().isClientSide() && player.getMainHandItem().is(ModItems.SPEAR.get())
                && (resolving != player || resolvingTarget != event.getTarget())) {
            jab(player);
            return true;
        }
        return false;
    }

    /**
     * Returns false with no effect when the player can't jab now: client side, dead, spectating,
     * using an item, not holding the spear, on cooldown or below full attack strength.
     */
    public static boolean jab(Player player) {
        ItemStack weapon = player.getMainHandItem();
        if (player.level().isClientSide() || !player.isAlive() || player.isSpectator()
                || player.isUsingItem() || !weapon.is(ModItems.SPEAR.get())
                || player.getCooldowns().isOnCooldown(weapon) || player.getAttackStrengthScale(0.5F) < 1.0F) {
            return false;
        }
        player.getCooldowns().addCooldown(weapon, JAB_TICKS);
        player.resetAttackStrengthTicker();
        player.swing(InteractionHand.MAIN_HAND, true);
        SpearNetwork.animate(player);

        for (LivingEntity target : targets(player)) {
            // Stop hitting further targets once the spear leaves the main hand or breaks, since
            // each hit can damage the stack.
            if (player.getMainHandItem() != weapon || weapon.isEmpty()) break;
            hit(player, weapon, target, (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE),
                    true, false, InteractionHand.MAIN_HAND);
        }

        // Lunge only when the spear survived and the player is on foot, not in water or gliding,
        // and has at least 6 food or is in creative; looking straight along X adds 1.374 to X
        // velocity, and the lunge costs 12 exhaustion and 1 durability.
        if (!weapon.isEmpty() && !player.isPassenger() && !player.isInWater()
                && !player.isFallFlying()
                && (player.getAbilities().instabuild || player.getFoodData().getFoodLevel() >= 6)) {
            Vec3 look = player.getLookAngle();
            player.setDeltaMovement(player.getDeltaMovement()
                    .add(look.x * 1.374, 0, look.z * 1.374));
            player.hasImpulse = true;
            player.causeFoodExhaustion(12.0F);
            weapon.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        }
        player.level().playSound(null, player.blockPosition(), SoundEvents.TRIDENT_THROW,
                SoundSource.PLAYERS, 0.5F, 1.15F);
        return true;
    }

    public static List<LivingEntity> targets(Player player) {
        return targets(player, player.getEyePosition());
    }

    /**
     * The search segment starts 2 blocks ahead of the eye and ends at reach (6.5 in creative, 4.5
     * otherwise) or at the first block hit, so a wall closer than 2 blocks yields no targets.
     */
    private static List<LivingEntity> targets(Player player, Vec3 eye) {
        Vec3 look = player.getLookAngle();
        double reach = player.getAbilities().instabuild ? 6.5D : 4.5D;
        Vec3 start = eye.add(look.scale(2.0D));
        Vec3 end = eye.add(look.scale(reach));
        BlockHitResult wall = player.level().clip(new ClipContext(
                eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        if (wall.getType() != HitResult.Type.MISS) end = wall.getLocation();
        if (eye.distanceToSqr(end) < 4.0D) return List.of();
        Vec3 clipped = end;
        // Candidates come from the eye-to-end box grown by 1 block; each then needs its own box,
        // grown by 0.125, to contain the start point or cross the start-to-end segment.
        return player.level().getEntitiesOfClass(LivingEntity.class,
                new AABB(eye, end).inflate(1.0D), target -> {
                    // Skips the player, dead, spectating or unpickable entities and anything
                    // sharing the player's root vehicle; players also need PvP allowed and
                    // canHarmPlayer, and other entities must not be allied.
                    if (target == player || !target.isAlive() || target.isSpectator()
                            || !target.isPickable() || target.getRootVehicle() == player.getRootVehicle()) return false;
                    if (target instanceof Player other) {
                        if (!player.canHarmPlayer(other) || !player.level().getServer().isPvpAllowed()) return false;
                    } else if (player.isAlliedTo(target)) return false;
                    AABB box = target.getBoundingBox().inflate(0.125D);
                    return box.contains(start) || box.clip(start, clipped).isPresent();
                });
    }

    /**
     * Collects targets along the ray from the current eye. When the previous sample is from the
     * immediately preceding game tick and use tick in the same level, it adds targets from eye
     * positions interpolated back to that sample. The state always advances to the current sample.
     */
    private static Set<LivingEntity> chargeTargets(Player player, ContactState state,
                                                   int elapsed, long now) {
        Vec3 eye = player.getEyePosition();
        Vec3 previous = state.previousEye;
        boolean consecutive = previous != null && state.previousLevel == player.level()
                && now - state.previousTick == 1 && elapsed == state.previousElapsed + 1;
        state.previousEye = eye;
        state.previousLevel = player.level();
        state.previousTick = now;
        state.previousElapsed = elapsed;
        LinkedHashSet<LivingEntity> result = new LinkedHashSet<>(targets(player, eye));
        // Jumps over 8 blocks are not interpolated; a 1 block move gives 8 steps at fractions 0 to
        // 7/8, and the current eye is already covered above.
        if (consecutive && previous.distanceToSqr(eye) <= 64) {
            // Sample the eye path since last tick in eighth-block steps so fast movement skips no target.
            int steps = (int)Math.ceil(previous.distanceTo(eye) / 0.125D);
            for (int step = 0; step < steps; step++) {
                result.addAll(targets(player, previous.lerp(eye, (double)step / steps)));
            }
        }
        return result;
    }

    /**
     * Called per use tick with the use ticks elapsed; for each target it decides damage, knockback
     * and dismount from the player's speed along the look direction and from the charge age.
     */
    public static void charge(Player player, ItemStack stack, int elapsed) {
        if (player.level().isClientSide() || !player.isAlive() || player.isSpectator()
                || !player.isUsingItem() || player.getUseItem() != stack
                || !stack.is(ModItems.SPEAR.get())) {
            return;
        }
        ContactState state = CONTACTS.computeIfAbsent(player, key -> new ContactState(stack));
        // A stack other than the one the state was made for discards the state, so the next call
        // starts fresh.
        if (state.stack != stack) { CONTACTS.remove(player); return; }
        int age = elapsed - DELAY;
        if (age < 0) return;
        if (age > DAMAGE_END) { player.stopUsingItem(); stopCharge(player); return; }
        Vec3 look = player.getLookAngle();
        double speed = motion(player).dot(look);
        long now = player.level().getGameTime();
        // A target is hit again only after 10 ticks without contact; touching it sooner just
        // refreshes its timestamp.
        state.lastContact.entrySet().removeIf(entry -> now - entry.getValue() >= 10);
        for (LivingEntity target : chargeTargets(player, state, elapsed, now)) {
            if (state.lastContact.containsKey(target.getUUID())) {
                state.lastContact.put(target.getUUID(), now);
                continue;
            }
            // Subtracts the target's own speed along the look, never going below zero; a relative
            // speed of 5.0 adds floor(6.0) = 6 to base damage, and 4.6 adds floor(5.52) = 5.
            double relative = Math.max(0.0D, speed - motion(target).dot(look));
            boolean damage = relative >= 4.6D;
            // Knockback and dismount use the player's own speed rather than the relative speed,
            // and they apply only in earlier windows of the charge.
            boolean knockback = age <= KNOCKBACK_END && speed >= 5.1D;
            boolean dismount = age <= DISMOUNT_END && speed >= 7.0D;
            if (damage || knockback || dismount) {
                float base = (float)player.getAttributeValue(Attributes.ATTACK_DAMAGE);
                // Use a detached copy of the attack damage attribute with the main-hand modifiers swapped for the spear's.
                if (player.getUsedItemHand() == InteractionHand.OFF_HAND) {
                    AttributeInstance attribute = new AttributeInstance(
                            Attributes.ATTACK_DAMAGE, value -> {});
                    attribute.replaceFrom(player.getAttribute(Attributes.ATTACK_DAMAGE));
                    player.getMainHandItem()
                            .getAttributeModifiers(EquipmentSlot.MAINHAND)
                            .get(Attributes.ATTACK_DAMAGE)
                            .forEach(modifier -> attribute.removeModifier(modifier.id()));
                    stack.getAttributeModifiers(EquipmentSlot.MAINHAND)
                            .get(Attributes.ATTACK_DAMAGE)
                            .forEach(attribute::addTransientModifier);
                    base = (float)attribute.getValue();
                }
                // Only a hit that goes through records the contact, so a refused or cancelled hit
                // can retry next tick.
                if (hit(player, stack, target, damage ? base + (float)Math.floor(relative * 1.2D) : 0,
                        knockback, dismount, player.getUsedItemHand())) {
                    state.lastContact.put(target.getUUID(), now);
                }
            }
            // Stop as soon as the spear breaks or use switches away.
            if (stack.isEmpty() || player.getUseItem() != stack) return;
        }
    }

    /**
     * Velocity in blocks per second: a rider uses its vehicle, a player uses the pre-tick sample
     * when it is from the current level, and any other entity uses its movement since the last
     * tick times 20.
     */
    private static Vec3 motion(Entity entity) {
        if (entity.isPassenger()) entity = entity.getVehicle();
        if (entity instanceof Player player) {
            MotionSample sample = MOTION.get(player);
            if (sample != null && sample.level() == player.level()) return sample.velocity();
        }
        return entity.position().subtract(entity.xOld, entity.yOld, entity.zOld).scale(20.0D);
    }

    /**
     * Returns false if the attack event is cancelled or the damage is refused; otherwise it
     * returns true, even for a zero-damage knockback or dismount contact.
     */
    private static boolean hit(Player player, ItemStack stack, LivingEntity target, float base,
                      boolean knockback, boolean dismount, InteractionHand hand) {
        Player previous = resolving;
        Entity previousTarget = resolvingTarget;
        resolving = player;
        resolvingTarget = target;
        try {
            // Posting the attack event re-enters intercept, which lets it pass because resolving
            // and resolvingTarget match.
            if (!ForgeHooks.onPlayerAttackTarget(player, target)) return false;
            float bonus = EnchantmentHelper.getDamageBonus(
                    stack, target);
            // A base of zero skips the damage and every on-hit effect below.
            if (base > 0 && !target.hurt(player.damageSources().playerAttack(player),
                    base + bonus)) return false;

            if (base > 0) {
                int fire = EnchantmentHelper.getItemEnchantmentLevel(player.level().registryAccess()
                        .lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FIRE_ASPECT), stack);
                // Fire Aspect burns for 4 seconds per level.
                if (fire > 0) target.igniteForSeconds(fire * 4);
                EnchantmentHelper.doPostAttackEffects((ServerLevel) player.level(), target,
                        player.damageSources().playerAttack(player));
                stack.hurtAndBreak(1, player,
                        LivingEntity.getSlotForHand(hand));
                player.setLastHurtMob(target);
                player.causeFoodExhaustion(0.1F);
            }

            if (knockback) {
                applyingKnockback = true;
                try {
                    // The strength is 0.4 times one plus the Knockback level, and the negated look
                    // pushes the target along the player's look direction.
                    target.knockback(
                            0.4D * (1 + EnchantmentHelper.getItemEnchantmentLevel(player.level().registryAccess()
                                    .lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.KNOCKBACK), stack)),
                            -player.getLookAngle().x, -player.getLookAngle().z);
                } finally {
                    applyingKnockback = false;
                }
            }
            if (dismount && target.isPassenger()) target.stopRiding();
            return true;
        } finally {
            // Restoring instead of clearing keeps an outer hit's markers intact when hits nest.
            resolving = previous;
            resolvingTarget = previousTarget;
        }
    }

    public static void stopCharge(Player player) { CONTACTS.remove(player); }

    /**
     * Returning true cancels knockback on the target being hit, so the vanilla knockback from hurt
     * is replaced by the spear's own.
     */
    @SubscribeEvent(priority = 127)
    public static boolean controlKnockback(LivingKnockBackEvent event) {
        return event.getEntity() == resolvingTarget && !applyingKnockback;
    }

    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent.Pre event) {
        if (!event.player().level().isClientSide()) {
            Player player = event.player();
            MotionSample old = MOTION.get(player);
            // Delta is zero for a first sample or after a level change; a move over 8 blocks in
            // one tick also counts as zero, so teleports don't read as speed.
            Vec3 delta = old != null && old.level() == player.level()
                    ? player.position().subtract(old.position()) : Vec3.ZERO;
            if (delta.lengthSqr() > 64D) delta = Vec3.ZERO;
            MOTION.put(player, new MotionSample(player.level(), player.position(), delta.scale(20.0D)));
        }
    }
    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent.Post event) {
        // Charge state is dropped on any tick the player isn't alive and using a spear; the motion
        // sample is dropped only on death.
        if (!event.player().level().isClientSide()
                && (!event.player().isAlive() || !event.player().isUsingItem()
                || !event.player().getUseItem().is(ModItems.SPEAR.get()))) {
            stopCharge(event.player());
            if (!event.player().isAlive()) MOTION.remove(event.player());
        }
    }
    @SubscribeEvent public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        stopCharge(event.getEntity());
        MOTION.remove(event.getEntity());
    }
    @SubscribeEvent public static void stop(ServerStoppedEvent event) {
        // Both maps are emptied when the server stops.
        CONTACTS.clear(); MOTION.clear();
    }
}
