package pl.solsanex.faxarythmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

import pl.solsanex.faxarythmod.combat.FaxarythSpearEvents;
import pl.solsanex.faxarythmod.combat.SpearArmPose;
import pl.solsanex.faxarythmod.combat.SpearChargePose;
import pl.solsanex.faxarythmod.combat.SpearJabPose;
import pl.solsanex.faxarythmod.item.ModItems;
import pl.solsanex.faxarythmod.network.SpearNetwork;

/**
 * Client-side spear animations: jab tracking, the charge pose, sprinting while charging,
 * and the hand-drawn first-person spear and arm.
 */
@Mod.EventBusSubscriber(modid = "faxarythmod", value = Dist.CLIENT)
public final class SpearAnimations {

    /**
     * Entity id mapped to the entity tick count at which its jab began; cleared whenever the
     * client level changes, because ids are only meaningful within one level.
     */
    private static final Map<Integer, Integer> JABS = new HashMap<>();
    private static Object level;

    /** Records the tick at which the given entity started a jab. */
    public static void receive(int entity) {
        // The jab table is reset here as well as in tick, so a jab arriving before the first tick
        // in a new level is not dropped by a later clear.
        final var mc = Minecraft.getInstance();
        if (level != mc.level) {
            JABS.clear();
            level = mc.level;
        }
        // Ids that resolve to no entity, or to a non-player, are ignored.
        if (mc.level != null && mc.level.getEntity(entity) instanceof Player player) {
            JABS.put(entity, player.tickCount);
            if (player == mc.player) {
                player.resetAttackStrengthTicker(); // reset the attack cooldown
            }
        }
    }

    /** Extension of the player's current jab, or 0 when no jab is playing. */
    public static float thrust(Player player, float partial) {
        // A jab only plays while the spear is still in the main hand; switching items hides it
        // without removing the entry.
        final var start = JABS.get(player.getId());
        if (start != null && player.getMainHandItem().is(ModItems.SPEAR.get())) {
            // Elapsed time includes the partial tick, e.g. started at 100, now tick 104 with
            // partial 0.5 gives 4.5 ticks.
            return SpearJabPose.extension(player.tickCount - start + partial);
        }
        return 0.0f;
    }

    public static boolean charging(final Player player) {
        return player.isUsingItem() && player.getUseItem().is(ModItems.SPEAR.get());
    }

    /**
     * Forward tilt of the spear in degrees while charging: a wind-up during the first 8 ticks,
     * level until 50 ticks later, then a wobbling -55° until tick 110, and 40° after that.
     */
    public static float chargePitch(final Player player, final float partial) {
        // Time is measured from the end of the 8-tick wind-up, so use duration 3 with partial 0.5
        // gives -4.5 and takes the wind-up branch.
        final float ticks = player.getTicksUsingItem() + partial - FaxarythSpearEvents.DELAY;
        if (ticks < 0.0f) {
            // The tilt falls from 35 degrees toward 0 as the charge extension rises; it reaches 0
            // exactly only if the extension is 1 at the end of the wind-up.
            return 35 * (1 - SpearChargePose.extension(player.getTicksUsingItem() + partial));
        }
        if (ticks <= FaxarythSpearEvents.DISMOUNT_END) {
            return 0.0f;
        }
        if (ticks <= FaxarythSpearEvents.KNOCKBACK_END) {
            // Wobbles by plus or minus 2 degrees around -55.
            return -55.0f + 2 * (float) Math.sin(ticks * 1.6);
        }
        return 40.0f;
    }

    /**
     * Replaces the attack key with a jab while the spear is held: the vanilla swing is
     * cancelled and a jab is requested from the server once the attack is fully charged.
     */
    @SubscribeEvent
    public static boolean attack(final InputEvent.InteractionKeyMappingTriggered.Attack event) {
        final var mc = Minecraft.getInstance();
        // Only the attack key, with a live player, no screen open and a spear in the main hand, is
        // taken over; every other case keeps the vanilla behaviour.
        if (mc.player == null || mc.gui.screen() != null || !mc.player.getMainHandItem().is(ModItems.SPEAR.get())) {
            return false;
        }
        event.setSwingHand(false);
        // A jab is requested only while not using an item and with the attack strength at full.
        if (!mc.player.isUsingItem() && mc.player.getAttackStrengthScale(0.5f) >= 1.0f) {
            SpearNetwork.CHANNEL.send(new SpearNetwork.Jab(), PacketDistributor.SERVER.noArg());
        }
        // The attack is cancelled even when no jab is sent, so a spear never swings normally.
        return true;
    }

    /** Boosts the movement input while charging on foot. */
    @SubscribeEvent
    public static void movement(final MovementInputUpdateEvent event) {
        // Only while not riding, so a mount's movement is left unchanged.
        if (charging(event.getEntity()) && !event.getEntity().isPassenger()) {
            event.getInput().forwardImpulse *= 5.0f;
            event.getInput().leftImpulse *= 5.0f;
        }
    }

    /**
     * Starts jabs for swinging players with a spear, drops finished jabs, and keeps the local
     * player sprinting while charging forward with the sprint key held.
     */
    @SubscribeEvent
    public static void tick(final TickEvent.ClientTickEvent.Post event) {
        // Runs once per tick, after the client has updated.
        final var mc = Minecraft.getInstance();
        if (level != mc.level) {
            JABS.clear();
            level = mc.level;
        }
        if (mc.level == null) {
            return;
        }
        for (final var player : mc.level.players()) {
            // Swings seen on other players start a jab too, but only at the first ticks of a swing
            // and never over a jab already in progress.
            if (player.getMainHandItem().is(ModItems.SPEAR.get()) && player.swinging && player.swingTime <= 1 && !JABS.containsKey(player.getId())) {
                JABS.put(player.getId(), player.tickCount);
            }
        }
        JABS.entrySet().removeIf(e -> {
            final var entity = mc.level.getEntity(e.getKey());
            // Jabs end 23 ticks after they start, or as soon as the entity is gone or is no longer
            // a player.
            return !(entity instanceof Player jabber) || jabber.tickCount - e.getValue() >= FaxarythSpearEvents.JAB_TICKS;
        });
        // Sprint is forced only under conditions like vanilla's sprint start: moving forward, no
        // horizontal collision, not crouching, not fall-flying, not blinded, with more than 6 food
        // or the ability to fly.
        if (mc.player != null && charging(mc.player) && mc.options.keySprint.isDown() && mc.player.input.forwardImpulse > 0 && !mc.player.horizontalCollision
            && !mc.player.isCrouching() && !mc.player.isFallFlying() && !mc.player.hasEffect(MobEffects.BLINDNESS)
            && (mc.player.getFoodData().getFoodLevel() > 6 || mc.player.getAbilities().mayfly)) {
            mc.player.setSprinting(true);
        }
    }

    /** Set while the first-person arm is drawn, so the third-person arm pose stays out of it. */
    static boolean renderingFirstPersonHand;

    /**
     * Draws the first-person spear and the arm holding it by hand instead of the vanilla
     * hand renderer.
     */
    @SubscribeEvent
    public static boolean hand(final RenderHandEvent event) {
        final var mc = Minecraft.getInstance();
        if (mc.player == null || !event.getItemStack().is(ModItems.SPEAR.get())) {
            return false;
        }
        // The hand is on the right when the main hand matches a right main arm, or the off hand
        // matches a left main arm.
        final boolean right = event.getHand() == InteractionHand.MAIN_HAND == (mc.player.getMainArm() == HumanoidArm.RIGHT);
        final var context = right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND;
        // The jab only animates the main-hand item.
        final float swing = event.getHand() == InteractionHand.MAIN_HAND ? thrust(mc.player, event.getPartialTick()) : 0.0f;
        final boolean charge = charging(mc.player) && mc.player.getUsedItemHand() == event.getHand();
        final float wind = charge ? SpearChargePose.extension(mc.player.getTicksUsingItem() + event.getPartialTick()) : 0.0f;

        // The same item transform is kept as a matrix so the arm can find the grip point.
        final var position = SpearArmPose.itemPosition(right, event.getEquipProgress(), swing, wind);
        // The same translate and pitch is applied to both this matrix and the pose stack, so the
        // grip computed from it matches the drawn spear.
        final var root = new Matrix4f().translate(position);
        if (charge) {
            root.rotateX((float) Math.toRadians(chargePitch(mc.player, event.getPartialTick())));
        }
        final var pose = event.getPoseStack();
        pose.pushPose();
        pose.translate(position.x(), position.y(), position.z());
        if (charge) {
            pose.rotateDegrees(Axis.XP, chargePitch(mc.player, event.getPartialTick()));
        }
        final var item = new ItemStackRenderState();
        new ItemModelResolver(mc.getModelManager()).updateForLiving(item, event.getItemStack(), context, mc.player);
        item.submit(pose, event.getNodeCollector(), event.getPackedLight(), OverlayTexture.NO_OVERLAY, 0);
        pose.popPose();

        // No arm is drawn while the player is invisible.
        if (!mc.player.isInvisible()) {
            // Find the grip point through the item model's own display transform, then place
            // the arm so its hand sits on it.
            pose.pushPose();
            final var grip = new PoseStack();
            item.transform().apply(!right, grip.last());
            // Item models are centred on the block origin, so this shift turns model coordinates
            // (0 to 1) into the transformed frame.
            grip.translate(-0.5, -0.5, -0.5);
            // Grip point in model units, 3/16 above the bottom in the middle of the item.
            final var mount = new Vector4f(0.5f, 0.1875f, 0.5f, 1)
                .mul(grip.last().pose()).mul(root);
            final var skin = mc.player.getSkin().model();
            final var hand = SpearArmPose.firstPerson(new Vector3f(mount.x(), mount.y(), mount.z()),
                right, skin == PlayerModelType.SLIM, event.getEquipProgress());
            pose.mulPose(hand);
            // The normal matrix gets the inverse transpose so lighting stays correct under
            // non-uniform scaling.
            pose.last().normal().mul(new Matrix3f(hand).invert().transpose());
            final var renderer = mc.getEntityRenderDispatcher().getRenderer(mc.player);
            final var texture = mc.player.getSkin().body().texturePath();
            final var sleeve = mc.player.isModelPartShown(right ? PlayerModelPart.RIGHT_SLEEVE : PlayerModelPart.LEFT_SLEEVE);
            // Both flags are set so neither weapon's third-person arm pose bends the first-person
            // arm; the finally block clears them even if rendering throws.
            ScytheAnimations.renderingFirstPersonHand = true;
            renderingFirstPersonHand = true;
            try {
                if (right) {
                    renderer.renderRightHand(pose, event.getNodeCollector(), event.getPackedLight(), texture, sleeve);
                } else {
                    renderer.renderLeftHand(pose, event.getNodeCollector(), event.getPackedLight(), texture, sleeve);
                }
            } finally {
                renderingFirstPersonHand = false;
                ScytheAnimations.renderingFirstPersonHand = false;
            }
            pose.popPose();
        }
        return true;
    }
}
