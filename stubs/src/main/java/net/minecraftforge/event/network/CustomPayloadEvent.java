// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;

public final class CustomPayloadEvent {
	private CustomPayloadEvent() {
	}

	public record Context(ServerPlayer getSender) {
	}
}
