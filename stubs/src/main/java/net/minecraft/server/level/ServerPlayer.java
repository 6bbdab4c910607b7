// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.List;

import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	private final MinecraftServer server;
	public Connection connection;

	/**
	 * The client information is ignored in this stub, while Minecraft applies those settings to
	 * the player.
	 */
	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation information) {
		super(level, profile);
		this.server = server;
	}

	public List<ServerPlayer> trackers() {
		return level().players().stream().filter(p -> p != this && p instanceof ServerPlayer).map(p -> (ServerPlayer) p).toList();
	}
}
