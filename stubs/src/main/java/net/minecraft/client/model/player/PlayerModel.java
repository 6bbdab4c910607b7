// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.model.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.HumanoidArm;

/** The stand-in keeps no geometry, so the root part is only kept. */
public class PlayerModel {
	public final ModelPart head = new ModelPart();
	public final ModelPart body = new ModelPart();
	public final ModelPart rightArm = new ModelPart();
	public final ModelPart leftArm = new ModelPart();
	private final ModelPart root;
	private final boolean slim;

	public PlayerModel(ModelPart root, boolean slim) {
		this.root = root;
		this.slim = slim;
	}

	public ModelPart root() {
		return root;
	}

	/**
	 * Stands the model straight, the arms hanging from shoulders 5 pixels to each side (slim ones
	 * half a pixel lower); the main arm rises forward and falls back over a swing.
	 */
	public void setupAnim(AvatarRenderState state) {
		for (ModelPart part : List.of(head, body, rightArm, leftArm)) {
			part.copyFrom(new ModelPart());
		}
		rightArm.x = -5.0F;
		leftArm.x = 5.0F;
		rightArm.y = slim ? 2.5F : 2.0F;
		leftArm.y = rightArm.y;
		(state.mainArm == HumanoidArm.RIGHT ? rightArm : leftArm).xRot = -1.2F * (float) Math.sin(Math.PI * state.swingAnimation);
	}

	public void translateToHand(HumanoidArm side, PoseStack pose) {
		ModelPart arm = side == HumanoidArm.RIGHT ? rightArm : leftArm;
		// Slim arms get no half-pixel sideways shift here, unlike the game's PlayerModel.
		pose.translate(arm.x / 16.0F, arm.y / 16.0F, arm.z / 16.0F);
		pose.rotateDegrees(Axis.ZP, (float) Math.toDegrees(arm.zRot));
		pose.rotateDegrees(Axis.YP, (float) Math.toDegrees(arm.yRot));
		pose.rotateDegrees(Axis.XP, (float) Math.toDegrees(arm.xRot));
	}
}
