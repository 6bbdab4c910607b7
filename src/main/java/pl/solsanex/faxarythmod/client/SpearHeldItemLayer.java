package pl.solsanex.faxarythmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pl.solsanex.faxarythmod.item.ModItems;

/**
 * Held item layer for third-person players that positions a held spear along the arm,
 * including the charge tilt; other items render as in the vanilla layer.
 */
@Mod.EventBusSubscriber(modid = "faxarythmod", value = Dist.CLIENT)
public final class SpearHeldItemLayer extends PlayerItemInHandLayer {

    /**
     * Kept because the item renderer passed to the parent is needed here to draw the spear
     * directly.
     */
    private final ItemInHandRenderer itemRenderer;

    public SpearHeldItemLayer(final AvatarRenderer<?> renderer, final ItemInHandRenderer itemRenderer) {
        super(renderer, itemRenderer);
        this.itemRenderer = itemRenderer;
    }

    @Override
    protected void renderArmWithItem(
        final LivingEntity entity,
        final ItemStack stack,
        final ItemDisplayContext context,
        final HumanoidArm arm,
        final PoseStack poseStack,
        final SubmitNodeCollector buffer,
        final int light
    ) {
        // Anything other than a spear held by a client player falls back to the vanilla layer.
        if (!stack.is(ModItems.SPEAR.get()) || !(entity instanceof AbstractClientPlayer player)) {
            super.renderArmWithItem(entity, stack, context, arm, poseStack, buffer, light);
            return;
        }
        final var model = getParentModel();
        final var source = arm == HumanoidArm.RIGHT ? model.rightArm : model.leftArm;
        // Sign that mirrors the horizontal offsets for the left arm.
        final int mir = arm == HumanoidArm.RIGHT ? 1 : -1;
        poseStack.pushPose();
        model.translateToHand(arm, poseStack); // move to the arm
        // Moves the origin to the shoulder pivot, 1/16 to the side and 9/16 up, so the pitch
        // rotates around it; the opposite shift follows the rotation.
        poseStack.translate(-mir / 16f, 0.5625f, 0.0f);
        // Pitch the item around the shoulder by the head's pitch relative to the arm,
        // plus the charge tilt on the hand that is charging.
        float pitch = model.head.xRot - source.xRot;
        // Only the hand currently charging gets the charge tilt, matching the hand chosen in the
        // arm pose.
        if (SpearAnimations.charging(player)
            && player.getUsedItemHand() == InteractionHand.MAIN_HAND == (arm == player.getMainArm())) {
            // Partial tick is fixed at 0 here, so the third-person tilt moves in whole-tick steps.
            pitch += (float) Math.toRadians(SpearAnimations.chargePitch(player, 0.0f));
        }
        poseStack.rotateDegrees(Axis.XP, (float) Math.toDegrees(pitch));
        poseStack.translate(mir / 16f, -0.5625f, 0.0f);
        // Turn the spear to point forward out of the hand.
        poseStack.rotateDegrees(Axis.XP, -90.0f);
        poseStack.rotateDegrees(Axis.YP, 180.0f);
        poseStack.translate(mir / 16f, 0.125f, -0.625f);
        // The left arm flag makes the item renderer mirror the model.
        itemRenderer.renderItem(entity, stack, context, arm == HumanoidArm.LEFT, poseStack, buffer, light);
        poseStack.popPose();
    }

    /** Replaces the vanilla held item layer in every player renderer. */
    @SubscribeEvent
    public static void install(final EntityRenderersEvent.AddLayers event) {
        for (final String skin : event.getSkins()) {
            final AvatarRenderer<?> renderer = event.getSkin(skin);
            if (renderer == null) {
                continue;
            }
            // Every player model turns its torso and arms through a scythe swing.
            renderer.model = new ScythePlayerModel(renderer.model.root(), "slim".equals(skin));
            for (int i = 0; i < renderer.layers.size(); i++) {
                // An exact class match means subclasses, including one already installed, are
                // never replaced, and only the first vanilla layer is swapped.
                if (renderer.layers.get(i).getClass() == PlayerItemInHandLayer.class) {
                    renderer.layers.set(i, new SpearHeldItemLayer(renderer, event.getContext().getItemInHandRenderer()));
                    break;
                }
            }
        }
    }
}
