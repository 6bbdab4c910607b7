package pl.solsanex.faxarythmod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import pl.solsanex.faxarythmod.combat.SpearChargePose;

/**
 * Third-person arm pose for the spear: the arm follows the head's pitch and is pushed
 * forward by the charge on the charging hand, or by the jab on the main arm.
 */
public final class SpearItemClient {

    private static final HumanoidModel.ArmPose POSE = HumanoidModel.ArmPose.create("FAXARYTH_SPEAR", false, (model, entity, arm) -> {
        // Skipping while the first-person arm is drawn keeps this pose from overriding the hand
        // placement done in SpearAnimations.
        if (!(entity instanceof Player player) || SpearAnimations.renderingFirstPersonHand) {
            return; // first-person hands are drawn in SpearAnimations.hand
        }
        final var bone = arm == HumanoidArm.RIGHT ? model.f_102811_ : model.f_102812_;
        // The charging hand is the main hand on the main arm, or the off hand on the other arm.
        final boolean usingThisHand = SpearAnimations.charging(player)
            && player.m_7655_() == InteractionHand.MAIN_HAND == (arm == player.m_5737_());
        final float partial = Minecraft.m_91087_().m_91296_();
        final float extension = usingThisHand ? SpearChargePose.extension(player.m_21252_() + partial)
            : arm == player.m_5737_() ? SpearAnimations.thrust(player, partial) : 0.0f;
        // Always raises the arm 0.15 radians above the head pitch, plus up to 1.1 more at full
        // extension.
        bone.f_104203_ = model.f_102808_.f_104203_ - (0.15f + 1.1f * extension);
        bone.f_104205_ = 0.0f;
        bone.f_104204_ = 0.0f;
        // Keep the sleeve overlay in step with the arm.
        if (model instanceof PlayerModel<?> skin) {
            (arm == HumanoidArm.RIGHT ? skin.f_103375_ : skin.f_103374_).m_104315_(bone);
        }
    });

    /**
     * Every held spear uses this single shared pose instance.
     */
    public static IClientItemExtensions extension() {
        return new IClientItemExtensions() {
            @Override
            public HumanoidModel.ArmPose getArmPose(final LivingEntity entity, final InteractionHand hand, final ItemStack stack) {
                return POSE;
            }
        };
    }
}
