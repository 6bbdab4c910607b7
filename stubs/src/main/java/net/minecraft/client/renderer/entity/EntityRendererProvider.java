// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.ItemInHandRenderer;

public interface EntityRendererProvider {
	record Context(ItemInHandRenderer getItemInHandRenderer) {
	}
}
