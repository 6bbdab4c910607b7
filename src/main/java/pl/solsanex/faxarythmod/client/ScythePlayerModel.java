/*
 * Extends the player model so an active scythe swing replaces the vanilla arm swing. The stored
 * swing progress blends the main arm toward a fixed striking pose, twists the body with the blade
 * yaw, and moves both shoulders with that twist.
 */
package pl.solsanex.faxarythmod.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;

import pl.solsanex.faxarythmod.combat.ScytheSwing;
import pl.solsanex.faxarythmod.item.ModItems;

public final class ScythePlayerModel extends PlayerModel {

    public ScythePlayerModel(ModelPart root, boolean slim) {
        super(root, slim);
    }

    @Override
    public void setupAnim(AvatarRenderState state) {
        ScytheAnimations.Animation swing = state.getMainHandItemStack().is(ModItems.SCYTHE.get())
                ? ScytheAnimations.get(state.id) : null;
        float vanillaSwing = state.swingAnimation;
        if (swing != null) {
            // Vanilla swing is zeroed only for super.setupAnim and restored afterwards, so the
            // state keeps its value for other users.
            state.swingAnimation = 0.0F;
        }
        super.setupAnim(state);
        state.swingAnimation = vanillaSwing;
        if (swing == null) {
            return;
        }
        // The fractional part of ageInTicks serves as the partial tick.
        float progress = swing.progress(state.ageInTicks - Mth.floor(state.ageInTicks));
        float weight = ScytheSwing.weight(progress);
        int sign = state.mainArm == HumanoidArm.RIGHT ? 1 : -1;
        float yaw = (float) Math.toRadians(ScytheSwing.yaw(progress, swing.arc()) * sign);
        float twist = yaw * 0.18F;
        body.yRot = twist;
        ModelPart arm = sign == 1 ? rightArm : leftArm;
        arm.xRot = Mth.lerp(weight, arm.xRot, -1.25F);
        arm.yRot = Mth.lerp(weight, arm.yRot, -yaw);
        arm.zRot = Mth.lerp(weight, arm.zRot, sign * -0.18F);

        // Shoulder pivots move around the body axis on a 5-unit circle by the twist; twist 0 gives
        // right x -5, left x 5, z 0.
        rightArm.x = -5.0F * (float) Math.cos(twist);
        rightArm.z = 5.0F * (float) Math.sin(twist);
        leftArm.x = -rightArm.x;
        leftArm.z = -rightArm.z;
        rightArm.yRot += twist;
        leftArm.yRot += twist;
        // When the off hand is not using an item, that arm blends toward xRot -0.55 and turns by
        // 0.3 radians times weight, mirrored by side.
        if (state.getUseItemStackForArm(state.mainArm.getOpposite()).isEmpty()) {
            ModelPart support = sign == 1 ? leftArm : rightArm;
            support.xRot = Mth.lerp(weight, support.xRot, -0.55F);
            support.yRot += sign * 0.3F * weight;
        }
    }
}
