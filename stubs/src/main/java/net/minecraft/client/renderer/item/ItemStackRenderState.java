// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** An item as it is to be drawn: the stack, how it is held, and its model's display transform for that. */
public class ItemStackRenderState {
	public ItemStack stack = ItemStack.EMPTY;
	public ItemDisplayContext displayContext = ItemDisplayContext.NONE;
	public boolean leftHand;
	ItemTransform transform = ItemTransform.NO_TRANSFORM;

	public ItemTransform transform() {
		return transform;
	}

	/**
	 * Light, overlay and outline colour are ignored here, while Minecraft draws with them.
	 */
	public void submit(PoseStack pose, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
		pose.pushPose();
		transform.apply(leftHand, pose.last());
		pose.translate(-0.5, -0.5, -0.5);
		collector.submit(stack, displayContext, pose);
		pose.popPose();
	}
}
