// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.renderer.item;

import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
	private final ModelManager models;

	public ItemModelResolver(ModelManager models) {
		this.models = models;
	}

	/**
	 * The entity argument is ignored in this stub, while Minecraft uses it when resolving the
	 * item's model.
	 */
	public void updateForLiving(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, LivingEntity entity) {
		state.stack = stack;
		state.displayContext = context;
		state.leftHand = context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || context == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
		state.transform = models.getTransform(stack, context);
	}
}
