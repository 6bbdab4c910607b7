/*
 * Drives the client side of scythe swings. Server messages start or cancel animations for each
 * entity, stored in a map keyed by entity id. A client tick counter times them, and each tick
 * drops expired or invalid entries while mid-swing players emit dust along the blade arc. Swings
 * are requested from the attack key. In first person the scythe and arm are drawn with a pose
 * blended by swing weight, using grip transforms read from the item model after each bake. The map
 * and the counter are reset together whenever the client level changes.
 */
package pl.solsanex.faxarythmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.cuboid.CuboidModel;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.client.resources.model.cuboid.ItemTransforms;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector4f;

import pl.solsanex.faxarythmod.combat.ScytheSwing;
import pl.solsanex.faxarythmod.item.ModItems;
import pl.solsanex.faxarythmod.network.ScytheNetwork;

@Mod.EventBusSubscriber(modid = "faxarythmod", value = Dist.CLIENT)
public final class ScytheAnimations {

    /**
     * Active swings keyed by entity id, cleared whenever the client level object changes.
     */
    private static final Map<Integer, Animation> ACTIVE = new HashMap<>();
    private static Object level;
    /**
     * Client ticks counted since the last level change; Animation.start and progress are measured
     * against it.
     */
    private static long ticks;
    /**
     * First-person grip transforms from the scythe model, replaced on each model bake and the
     * identity until then.
     */
    private static ItemTransform rightGrip = ItemTransform.NO_TRANSFORM;
    private static ItemTransform leftGrip = ItemTransform.NO_TRANSFORM;
    /** Set while the first-person arm is drawn, so the third-person arm pose stays out of it. */
    static boolean renderingFirstPersonHand;

    /**
     * A cancel message drops the entity's swing. Otherwise a duration outside 1..200 ticks or a
     * non-finite arc is ignored. Start is moved back by the elapsed ticks so a swing joined late
     * resumes part-way: ticks 50 with elapsed 5 gives start 45, and a negative elapsed counts as
     * 0.
     */
    public static void receive(ScytheNetwork.Animation message) {
        // Syncing first means a message arriving just after a level change is stored against the
        // new clock and is not wiped by the next tick's reset.
        syncLevel();
        if (message.cancel()) {
            ACTIVE.remove(message.entity());
        } else if (message.duration() > 0 && message.duration() <= 200 && Float.isFinite(message.arc())) {
            ACTIVE.put(message.entity(), new Animation(ticks - Math.max(0, message.elapsed()), message.duration(), message.arc()));
            Minecraft minecraft = Minecraft.getInstance();
            // Only the local player's own swing restarts its attack-strength cooldown.
            if (minecraft.player != null && minecraft.player.getId() == message.entity()) {
                minecraft.player.resetAttackStrengthTicker();
            }
        }
    }

    private static void syncLevel() {
        Object currentLevel = Minecraft.getInstance().level;
        if (level != currentLevel) {
            ACTIVE.clear();
            level = currentLevel;
            ticks = 0L;
        }
    }

    /**
     * Null when the player is dead or has no scythe in the main hand, even if a swing is still
     * stored for that id.
     */
    public static Animation get(Player player) {
        return player.isAlive() && player.getMainHandItem().is(ModItems.SCYTHE.get()) ? ACTIVE.get(player.getId()) : null;
    }

    /**
     * Unfiltered lookup; the caller must check the held item itself.
     */
    public static Animation get(int entityId) {
        return ACTIVE.get(entityId);
    }

    /**
     * Reads the scythe item model JSON after every bake and keeps its first-person display
     * transforms, which firstPerson uses to place the arm at the grip. A missing resource, a read
     * failure or an absent display block throws.
     */
    @SubscribeEvent
    public static void modelReload(ModelEvent.BakingCompleted event) {
        try (BufferedReader reader = Minecraft.getInstance().getResourceManager()
                .getResourceOrThrow(Identifier.fromNamespaceAndPath("faxarythmod", "models/item/faxaryth_scythe.json"))
                .openAsReader()) {
            ItemTransforms transforms = CuboidModel.fromStream(reader).transforms();
            if (transforms == null) {
                throw new IllegalStateException("Scythe display transforms are missing");
            }
            rightGrip = transforms.getTransform(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND);
            leftGrip = transforms.getTransform(ItemDisplayContext.FIRST_PERSON_LEFT_HAND);
        } catch (IOException exception) {
            throw new IllegalStateException("Cannot load the scythe grip transforms", exception);
        }
    }

    @SubscribeEvent
    public static boolean attackInput(InputEvent.InteractionKeyMappingTriggered.Attack event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.gui.screen() != null
                || !minecraft.player.getMainHandItem().is(ModItems.SCYTHE.get())) {
            return false;
        }
        // Block targets also fall through, so mining with the scythe still works.
        if (minecraft.hitResult != null && minecraft.hitResult.getType() == HitResult.Type.BLOCK) {
            return false;
        }
        // Handled clicks never show the vanilla arm swing. A new swing is requested only while
        // none is running for this player, so clicks during a swing are absorbed.
        event.setSwingHand(false);
        if (get(minecraft.player) == null) {
            // -1 is sent when the crosshair is not on an entity.
            int target = minecraft.hitResult instanceof EntityHitResult hit ? hit.getEntity().getId() : -1;
            ScytheNetwork.request(target);
        }
        return true;
    }

    /**
     * Advances the clock, prunes swings, then draws the blade trail for each remaining one.
     */
    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent.Post event) {
        syncLevel();
        // Incremented after syncLevel, so the first tick in a new level reads 1.
        ticks++;
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) {
            return;
        }
        // Drops finished swings and those whose entity is missing, not a Player, dead, or no
        // longer holding the scythe; this is what makes the Player cast below hold.
        ACTIVE.entrySet().removeIf(entry -> {
            if (ticks - entry.getValue().start() >= entry.getValue().duration()) {
                return true;
            }
            return !(minecraft.level.getEntity(entry.getKey()) instanceof Player player)
                    || !player.isAlive() || !player.getMainHandItem().is(ModItems.SCYTHE.get());
        });
        for (Map.Entry<Integer, Animation> entry : ACTIVE.entrySet()) {
            Player player = (Player) minecraft.level.getEntity(entry.getKey());
            Animation animation = entry.getValue();
            float progress = animation.progress(0.0F);
            // The trail is drawn only between 25% and 55% of the swing.
            if (progress < 0.25F || progress > 0.55F) {
                continue;
            }
            // Start of the segment covered since the previous tick, never before the window. With
            // duration 20, progress 0.40 gives 0.35, and progress 0.26 gives 0.25.
            float previous = Math.max(0.25F, progress - (1.0F / animation.duration()));
            float from = ScytheSwing.yaw(previous, animation.arc());
            float to = ScytheSwing.yaw(progress, animation.arc());
            int sign = player.getMainArm() == HumanoidArm.RIGHT ? 1 : -1;
            Vec3 origin = player.getEyePosition().add(0.0D, -0.35D, 0.0D);
            double radius = Math.min(2.5D, player.entityInteractionRange());
            // Four points at 0, 1/3, 2/3 and 1 of the way from the earlier yaw to the current one,
            // mirrored for a left main arm. Each lies at most 2.5 blocks from a point 0.35 below
            // the eyes.
            for (int step = 0; step < 4; step++) {
                float angle = player.getYRot() + sign * Mth.lerp(step / 3.0F, from, to);
                Vec3 point = origin.add(Vec3.directionFromRotation(0.0F, angle).scale(radius));
                BlockHitResult wall = minecraft.level.clip(new ClipContext(
                        origin, point, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
                // A point gets dust only when the line from the origin reaches it without hitting
                // a block collider, so no dust appears behind walls.
                if (wall.getType() == HitResult.Type.MISS) {
                    minecraft.level.addParticle(new DustParticleOptions(0x5C1280, 0.55F),
                            point.x, point.y, point.z, 0.0D, 0.0D, 0.0D);
                }
            }
        }
    }

    /**
     * Draws the main-hand scythe and the arm holding it in first person, then returns true.
     * Returns false for any other hand or item.
     */
    @SubscribeEvent
    public static boolean firstPerson(RenderHandEvent event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || event.getHand() != InteractionHand.MAIN_HAND
                || !event.getItemStack().is(ModItems.SCYTHE.get())) {
            return false;
        }
        PoseStack pose = event.getPoseStack();
        Animation animation = get(minecraft.player);
        float progress = animation == null ? 0.0F : animation.progress(event.getPartialTick());
        float weight = animation == null ? 0.0F : ScytheSwing.weight(progress);
        float yaw = animation == null ? 0.0F : ScytheSwing.yaw(progress, animation.arc());
        boolean right = minecraft.player.getMainArm() == HumanoidArm.RIGHT;
        int sign = right ? 1 : -1;
        ItemDisplayContext display = right
                ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                : ItemDisplayContext.FIRST_PERSON_LEFT_HAND;
        pose.pushPose();
        // Weight pulls the item toward the middle: weight 1 moves it from 0.56 to 0.34 sideways.
        // Equip progress lowers it by 0.6 per unit.
        pose.translate(sign * (0.56D - weight * 0.22D), -0.52D - event.getEquipProgress() * 0.6D, -0.72D);
        pose.rotateDegrees(Axis.YP, sign * yaw);
        pose.rotateDegrees(Axis.ZP, sign * -12.0F * weight);
        pose.rotateDegrees(Axis.XP, -8.0F * weight);
        // Without a scythe swing, vanilla swing progress rolls the item by up to 25 degrees,
        // peaking at progress 0.5.
        if (animation == null) {
            pose.rotateDegrees(Axis.ZP, sign * -25.0F * (float) Math.sin(Math.PI * event.getSwingProgress()));
        }
        ItemStackRenderState itemState = new ItemStackRenderState();
        new ItemModelResolver(minecraft.getModelManager())
                .updateForLiving(itemState, event.getItemStack(), display, minecraft.player);
        itemState.submit(pose, event.getNodeCollector(), event.getPackedLight(), OverlayTexture.NO_OVERLAY, 0);
        if (!minecraft.player.isInvisible()) {
            AvatarRenderer<?> renderer = minecraft.getEntityRenderDispatcher().getRenderer(minecraft.player);
            pose.pushPose();
            // The model's grip transform, mirrored for the left hand, maps the local point (0.5,
            // 0.1875, 0.5) into the item's pose so the arm is drawn where the item sits.
            PoseStack gripPose = new PoseStack();
            (right ? rightGrip : leftGrip).apply(!right, gripPose.last());
            Vector4f grip = new Vector4f(0.5F, 0.1875F, 0.5F, 1.0F).mul(gripPose.last().pose());
            pose.translate(grip.x(), grip.y(), grip.z());
            pose.rotateDegrees(Axis.XP, -95.0F);
            boolean slim = minecraft.player.getSkin().model() == PlayerModelType.SLIM;
            // Offsets are in model pixels divided by 16, with separate values for the slim arm
            // model.
            pose.translate(sign * (slim ? 5.5D : 6.0D) / 16.0D, -(slim ? 10.5D : 10.0D) / 16.0D, 0.0D);
            Identifier texture = minecraft.player.getSkin().body().texturePath();
            boolean sleeve = minecraft.player.isModelPartShown(
                    right ? PlayerModelPart.RIGHT_SLEEVE : PlayerModelPart.LEFT_SLEEVE);
            if (right) {
                renderer.renderRightHand(pose, event.getNodeCollector(), event.getPackedLight(), texture, sleeve);
            } else {
                renderer.renderLeftHand(pose, event.getNodeCollector(), event.getPackedLight(), texture, sleeve);
            }
            pose.popPose();
        }
        // Pops the outer push, restoring the event's pose stack as received.
        pose.popPose();
        return true;
    }

    /**
     * Swing timing: start tick on the shared clock, length in ticks, and the arc passed to
     * ScytheSwing.yaw.
     */
    public record Animation(long start, int duration, float arc) {

        public float progress(float partial) {
            // Example: start 100, ticks 110, partial 0.5 and duration 20 give 10.5 / 20 = 0.525.
            // Times before start clamp to 0 and times past the end clamp to 1.
            return Mth.clamp((ticks - start + partial) / duration, 0.0F, 1.0F);
        }
    }
}
