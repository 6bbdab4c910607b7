// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * A channel of messages, each written into a buffer and read back before its handler gets it: on
 * the server with the sending player (the server player of the local client), on the client only
 * when the game runs as a client and the message is for the local player. Every message sent to a
 * player is also kept on that player's connection.
 */
public final class SimpleChannel {
	private final Identifier name;
	private final int version;
	private final Map<Class<?>, Message<?>> byType = new HashMap<>();
	private final Map<Integer, Message<?>> byId = new HashMap<>();

	SimpleChannel(Identifier name, int version) {
		this.name = name;
		this.version = version;
	}

	public Identifier getName() {
		return name;
	}

	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
		return new MessageBuilder<>(type, id, direction);
	}

	@SuppressWarnings("unchecked")
	public <M> void send(M message, PacketDistributor.PacketTarget target) {
		Message<M> sent = (Message<M>) byType.get(message.getClass());
		if ((target.players() == null) != (sent.direction() == NetworkDirection.PLAY_TO_SERVER)) {
			throw new IllegalArgumentException(message + " cannot go that way");
		}
		// The message is encoded and decoded at once in one buffer, so no bytes cross a network.
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		buffer.writeVarInt(sent.id());
		sent.encoder().accept(message, buffer);
		Message<M> received = (Message<M>) byId.get(buffer.readVarInt());
		M decoded = received.decoder().apply(buffer);
		Player local = FMLEnvironment.dist == Dist.CLIENT ? Minecraft.getInstance().player : null;
		if (target.players() == null) {
			MinecraftServer server = MinecraftServer.current();
			ServerPlayer sender = local == null || server == null ? null : server.getPlayerList().getPlayer(local.getUUID());
			// Handlers run at once on the calling thread, though consumerMainThread in Forge
			// queues them onto the main thread.
			received.handler().accept(decoded, new CustomPayloadEvent.Context(sender));
			return;
		}
		for (ServerPlayer player : target.players()) {
			player.connection.send(decoded);
			if (local != null && local.getUUID().equals(player.getUUID())) {
				received.handler().accept(decoded, new CustomPayloadEvent.Context(null));
			}
		}
	}

	private record Message<M>(int id, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
			Function<FriendlyByteBuf, M> decoder, BiConsumer<M, CustomPayloadEvent.Context> handler) {
	}

	public final class MessageBuilder<M> {
		private final Class<M> type;
		private final int id;
		private final NetworkDirection direction;
		private BiConsumer<M, FriendlyByteBuf> encoder;
		private Function<FriendlyByteBuf, M> decoder;
		private BiConsumer<M, CustomPayloadEvent.Context> handler;

		private MessageBuilder(Class<M> type, int id, NetworkDirection direction) {
			this.type = type;
			this.id = id;
			this.direction = direction;
		}

		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
			this.encoder = encoder;
			return this;
		}

		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
			this.decoder = decoder;
			return this;
		}

		public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> handler) {
			this.handler = handler;
			return this;
		}

		public void add() {
			Message<M> message = new Message<>(id, direction, encoder, decoder, handler);
			byType.put(type, message);
			byId.put(id, message);
		}
	}
}
