/*
 * Sets up a spear channel with two messages. A client sends an empty jab request, which the server
 * handles on its main thread by running the jab for the sending player. The server sends an
 * animation message holding a player's entity id to everyone tracking that player and to the
 * player.
 */
package pl.solsanex.faxarythmod.network;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

import pl.solsanex.faxarythmod.client.SpearAnimations;
import pl.solsanex.faxarythmod.combat.FaxarythSpearEvents;

public final class SpearNetwork {
    /**
     * Client and server must both report protocol version 2, or the connection is refused;
     * change it when a packet's layout changes.
     */
    public static final SimpleChannel CHANNEL = ChannelBuilder
            .named(Identifier.fromNamespaceAndPath("faxarythmod", "spear"))
            .networkProtocolVersion(2)
            .simpleChannel();

    /**
     * Carries no data, so the packet's arrival alone signals the request.
     */
    public record Jab() {
    }

    /**
     * entity holds the player's getId value, sent as a VarInt.
     */
    public record Animation(int entity) {
    }

    public static void register() {
        CHANNEL.messageBuilder(Jab.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .encoder((msg, buf) -> {
                })
                .decoder(buf -> new Jab())
                .consumerMainThread((msg, ctx) -> {
                    // Without a sending player there is no one to jab, so the message is ignored.
                    if (ctx.getSender() != null) {
                        FaxarythSpearEvents.jab(ctx.getSender());
                    }
                })
                .add();
        CHANNEL.messageBuilder(Animation.class, 1, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((msg, buf) -> buf.writeVarInt(msg.entity()))
                .decoder(buf -> new Animation(buf.readVarInt()))
                .consumerMainThread((msg, ctx) -> {
                    // Keeps the client-only animation call from running on a dedicated server.
                    if (FMLEnvironment.dist == Dist.CLIENT) {
                        SpearAnimations.receive(msg.entity());
                    }
                })
                .add();
    }

    public static void animate(Player player) {
        // On the client side the call sends nothing.
        if (player instanceof ServerPlayer serverPlayer) {
            CHANNEL.send(new Animation(player.getId()),
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(serverPlayer));
        }
    }
}
