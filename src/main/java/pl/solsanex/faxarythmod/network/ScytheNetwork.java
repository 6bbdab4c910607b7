/*
 * Network channel for scythe combat. Clients send a Request naming a target entity id, and the
 * server passes it to ScytheCombat.begin together with the sending player. The server sends
 * Animation messages describing a swing (duration, arc, cancel flag, elapsed count) to clients,
 * which hand them to ScytheAnimations. broadcast reaches the acting player and everyone tracking
 * them, while sendSnapshot targets a single observer. register must run before any message is
 * sent.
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

import pl.solsanex.faxarythmod.client.ScytheAnimations;
import pl.solsanex.faxarythmod.combat.ScytheCombat;

public final class ScytheNetwork {
    public static final SimpleChannel CHANNEL = ChannelBuilder
            .named(Identifier.fromNamespaceAndPath("faxarythmod", "scythe"))
            .networkProtocolVersion(2)
            .simpleChannel();

    public record Request(int target) {
    }

    public record Animation(int entity, int duration, float arc, boolean cancel, int elapsed) {
    }

    public static void register() {
        // Discriminators 0 and 1 identify the two message types on the wire and must stay unique
        // and stable.
        CHANNEL.messageBuilder(Request.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .encoder((msg, buf) -> buf.writeVarInt(msg.target))
                .decoder(buf -> new Request(buf.readVarInt()))
                .consumerMainThread((msg, ctx) -> {
                    ServerPlayer player = ctx.getSender();
                    if (player != null) {
                        // getEntity gives null for an id that is not in the player's level, so
                        // begin can receive a null target.
                        ScytheCombat.begin(player, player.level().getEntity(msg.target));
                    }
                })
                .add();
        // The encoder and decoder must keep the same field order: entity, duration, arc, cancel,
        // elapsed.
        CHANNEL.messageBuilder(Animation.class, 1, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((msg, buf) -> {
                    buf.writeVarInt(msg.entity);
                    buf.writeVarInt(msg.duration);
                    buf.writeFloat(msg.arc);
                    buf.writeBoolean(msg.cancel);
                    buf.writeVarInt(msg.elapsed);
                })
                .decoder(buf -> new Animation(buf.readVarInt(), buf.readVarInt(), buf.readFloat(), buf.readBoolean(),
                        buf.readVarInt()))
                .consumerMainThread((msg, ctx) -> {
                    // The dist check plus the nested ClientHandler keep the client-only
                    // ScytheAnimations class from loading on a dedicated server.
                    if (FMLEnvironment.dist == Dist.CLIENT) {
                        ClientHandler.receive(msg);
                    }
                })
                .add();
    }

    private static final class ClientHandler {
        private static void receive(Animation animation) {
            ScytheAnimations.receive(animation);
        }
    }

    /**
     * Players that are not ServerPlayer instances, such as client-side ones, send nothing.
     */
    public static void broadcast(Player player, int duration, float arc, boolean cancel) {
        if (player instanceof ServerPlayer serverPlayer) {
            // A freshly broadcast swing always starts with elapsed 0.
            CHANNEL.send(new Animation(player.getId(), duration, arc, cancel, 0),
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(serverPlayer));
        }
    }

    /**
     * Snapshots never cancel and carry the elapsed value, so the observer can show a swing that is
     * already under way.
     */
    public static void sendSnapshot(ServerPlayer observer, Player player, int duration, float arc, int elapsed) {
        CHANNEL.send(new Animation(player.getId(), duration, arc, false, elapsed),
                PacketDistributor.PLAYER.with(observer));
    }

    public static void request(int target) {
        CHANNEL.send(new Request(target), PacketDistributor.SERVER.noArg());
    }
}
