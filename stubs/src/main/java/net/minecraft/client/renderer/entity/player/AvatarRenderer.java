// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;

/** Draws the players of one skin model; only what the layers and hands draw is recorded. */
public class AvatarRenderer<T extends AbstractClientPlayer> {
	public PlayerModel model;
	public final List<PlayerItemInHandLayer> layers = new ArrayList<>();

	public AvatarRenderer(PlayerModel model) {
		this.model = model;
	}

	public void submit(AbstractClientPlayer player, float partialTick, PoseStack pose, SubmitNodeCollector collector, int light) {
		AvatarRenderState state = new AvatarRenderState();
		state.id = player.getId();
		state.mainArm = player.getMainArm();
		state.swingAnimation = player.getAttackAnim(partialTick);
		state.ageInTicks = player.tickCount + partialTick;
		state.mainHandItem = player.getMainHandItem();
		state.useItem = player.getUseItem();
		state.useArm = player.getUsedItemHand() == InteractionHand.MAIN_HAND ? state.mainArm : state.mainArm.getOpposite();
		model.setupAnim(state);
		for (PlayerItemInHandLayer layer : layers) {
			layer.submit(pose, collector, light, player);
		}
	}

	/**
	 * The light argument is dropped here, and the arm and sleeve are only recorded by name with
	 * the pose. The game draws those model parts at that light.
	 */
	public void renderRightHand(PoseStack pose, SubmitNodeCollector collector, int light, Identifier texture, boolean sleeve) {
		renderHand(HumanoidArm.RIGHT, pose, collector, texture, sleeve);
	}

	public void renderLeftHand(PoseStack pose, SubmitNodeCollector collector, int light, Identifier texture, boolean sleeve) {
		renderHand(HumanoidArm.LEFT, pose, collector, texture, sleeve);
	}

	private void renderHand(HumanoidArm arm, PoseStack pose, SubmitNodeCollector collector, Identifier texture, boolean sleeve) {
		model.setupAnim(new AvatarRenderState());
		pose.pushPose();
		model.translateToHand(arm, pose);
		String name = arm == HumanoidArm.RIGHT ? "right" : "left";
		collector.submit(name + "_arm", texture, pose);
		if (sleeve) {
			collector.submit(name + "_sleeve", texture, pose);
		}
		pose.popPose();
	}
}
