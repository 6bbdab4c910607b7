// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** The vanilla layer that draws the items in a third-person player's hands. */
public class PlayerItemInHandLayer {
	private final AvatarRenderer<?> renderer;
	private final ItemInHandRenderer itemInHandRenderer;

	public PlayerItemInHandLayer(AvatarRenderer<?> renderer, ItemInHandRenderer itemInHandRenderer) {
		this.renderer = renderer;
		this.itemInHandRenderer = itemInHandRenderer;
	}

	public PlayerModel getParentModel() {
		return renderer.model;
	}

	public void submit(PoseStack pose, SubmitNodeCollector collector, int light, LivingEntity entity) {
		for (HumanoidArm arm : HumanoidArm.values()) {
			ItemStack stack = arm == entity.getMainArm() ? entity.getMainHandItem() : entity.getOffhandItem();
			if (!stack.isEmpty()) {
				renderArmWithItem(entity, stack, arm == HumanoidArm.RIGHT ? ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
						: ItemDisplayContext.THIRD_PERSON_LEFT_HAND, arm, pose, collector, light);
			}
		}
	}

	protected void renderArmWithItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, HumanoidArm arm, PoseStack pose,
			SubmitNodeCollector collector, int light) {
		pose.pushPose();
		// This stub goes straight from translateToHand to the item. The game also turns the pose
		// -90 degrees about X and 180 about Y, then shifts it into the grip.
		getParentModel().translateToHand(arm, pose);
		itemInHandRenderer.renderItem(entity, stack, context, arm == HumanoidArm.LEFT, pose, collector, light);
		pose.popPose();
	}
}
