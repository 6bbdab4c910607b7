// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public class MinecraftServer {
	private static MinecraftServer current;
	private final PlayerList playerList = new PlayerList();
	private boolean pvp = true;

	public MinecraftServer() {
		current = this;
	}

	public static MinecraftServer current() {
		return current;
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public RegistryAccess registryAccess() {
		return RegistryAccess.INSTANCE;
	}

	public boolean isPvpAllowed() {
		return pvp;
	}

	public void setPvpAllowed(boolean pvp) {
		this.pvp = pvp;
	}

	/**
	 * Only posts ServerStoppedEvent and clears current, while Minecraft also saves worlds and
	 * disconnects players.
	 */
	public void stopServer() {
		BusGroup.DEFAULT.post(new ServerStoppedEvent(this));
		current = null;
	}
}
