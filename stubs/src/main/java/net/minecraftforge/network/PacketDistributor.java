// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Who a message goes to: players on the server, or the server itself (no players). */
public final class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player));
	public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(entity -> {
		List<ServerPlayer> players = new ArrayList<>();
		// A non-player entity reaches no one here, where Forge still sends to the players tracking
		// it.
		if (entity instanceof ServerPlayer self) {
			players.add(self);
			players.addAll(self.trackers());
		}
		return players;
	});
	public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(nothing -> null);
	private final Function<T, List<ServerPlayer>> players;

	private PacketDistributor(Function<T, List<ServerPlayer>> players) {
		this.players = players;
	}

	public PacketTarget with(T value) {
		return new PacketTarget(players.apply(value));
	}

	public PacketTarget noArg() {
		return with(null);
	}

	public record PacketTarget(List<ServerPlayer> players) {
	}
}
