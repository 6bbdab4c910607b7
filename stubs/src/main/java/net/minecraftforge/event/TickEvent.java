// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;

public final class TickEvent {
	private TickEvent() {
	}

	public static final class PlayerTickEvent {
		private PlayerTickEvent() {
		}

		public record Pre(Player player) {
		}

		public record Post(Player player) {
		}
	}

	public static final class ClientTickEvent {
		private ClientTickEvent() {
		}

		public record Pre() {
		}

		public record Post() {
		}
	}
}
