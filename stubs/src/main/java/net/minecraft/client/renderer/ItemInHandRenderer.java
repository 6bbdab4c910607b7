// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
	public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose,
			SubmitNodeCollector collector, int light) {
		ItemStackRenderState state = new ItemStackRenderState();
		new ItemModelResolver(Minecraft.getInstance().getModelManager()).updateForLiving(state, stack, context, entity);
		state.leftHand = leftHand;
		state.submit(pose, collector, light, OverlayTexture.NO_OVERLAY, 0);
	}
}
