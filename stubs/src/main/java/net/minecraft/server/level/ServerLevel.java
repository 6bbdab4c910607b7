// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public class ServerLevel extends Level {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	@Override
	public MinecraftServer getServer() {
		return server;
	}

	public boolean isPvpAllowed() {
		return server.isPvpAllowed();
	}

	/**
	 * All players start tracking the new entity at once, whatever the distance, while Minecraft
	 * starts tracking by range.
	 */
	@Override
	public boolean addFreshEntity(Entity entity) {
		super.addFreshEntity(entity);
		for (Entity other : getEntities(entity, new net.minecraft.world.phys.AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), e -> true)) {
			if (other instanceof ServerPlayer observer) {
				BusGroup.DEFAULT.post(new PlayerEvent.StartTracking(observer, entity));
			}
			if (entity instanceof ServerPlayer player) {
				BusGroup.DEFAULT.post(new PlayerEvent.StartTracking(player, other));
			}
		}
		return true;
	}
}
