// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

/**
 * Unlike Forge, joining posts no logged-in event here, though leaving posts the logged-out one.
 */
public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();

	public void placeNewPlayer(Connection connection, ServerPlayer player, CommonListenerCookie cookie) {
		if (!connection.isConnected()) {
			throw new IllegalStateException("Player joined without a live channel");
		}
		player.connection = connection;
		players.add(player);
		player.level().addFreshEntity(player);
	}

	public void remove(ServerPlayer player) {
		BusGroup.DEFAULT.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		players.remove(player);
		player.level().removeEntity(player);
	}

	public ServerPlayer getPlayer(java.util.UUID id) {
		return players.stream().filter(player -> player.getUUID().equals(id)).findFirst().orElse(null);
	}

}
