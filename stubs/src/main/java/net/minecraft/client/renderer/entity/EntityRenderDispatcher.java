// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

/** Holds the player renderers by skin model; the stand-in draws no other entity. */
public class EntityRenderDispatcher {
	private final Map<String, AvatarRenderer<?>> players = new LinkedHashMap<>();

	public AvatarRenderer<?> getRenderer(Entity entity) {
		// Any entity other than a client player gives null here. The game's dispatcher has a
		// renderer for every entity type.
		return entity instanceof AbstractClientPlayer player
				? players.get(player.getSkin().model() == PlayerModelType.SLIM ? "slim" : "default") : null;
	}

	public void reload() {
		ItemInHandRenderer items = new ItemInHandRenderer();
		for (String skin : new String[] {"default", "slim"}) {
			AvatarRenderer<?> renderer = new AvatarRenderer<>(new PlayerModel(new ModelPart(), skin.equals("slim")));
			renderer.layers.add(new PlayerItemInHandLayer(renderer, items));
			players.put(skin, renderer);
		}
		BusGroup.DEFAULT.post(new EntityRenderersEvent.AddLayers(players, new EntityRendererProvider.Context(items)));
	}
}
