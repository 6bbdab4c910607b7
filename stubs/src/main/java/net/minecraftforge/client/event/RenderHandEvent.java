// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/** Fired before a first-person hand is drawn; a listener that cancels draws it instead. */
public record RenderHandEvent(InteractionHand getHand, PoseStack getPoseStack, SubmitNodeCollector getNodeCollector, int getPackedLight,
		float getPartialTick, float getSwingProgress, float getEquipProgress, ItemStack getItemStack) {
}
