// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public final class PlayerEvent {
	private PlayerEvent() {
	}

	public record PlayerLoggedOutEvent(Player getEntity) {
	}

	public record StartTracking(Player getEntity, Entity getTarget) {
	}
}
