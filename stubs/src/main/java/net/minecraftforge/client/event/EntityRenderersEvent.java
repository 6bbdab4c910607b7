// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;

public final class EntityRenderersEvent {
	private EntityRenderersEvent() {
	}

	public record AddLayers(Map<String, AvatarRenderer<?>> skins, EntityRendererProvider.Context getContext) {
		public Set<String> getSkins() {
			return skins.keySet();
		}

		public AvatarRenderer<?> getSkin(String skin) {
			return skins.get(skin);
		}
	}
}
