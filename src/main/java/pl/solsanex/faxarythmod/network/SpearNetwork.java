package pl.solsanex.faxarythmod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import pl.solsanex.faxarythmod.client.SpearAnimations;
import pl.solsanex.faxarythmod.combat.FaxarythSpearEvents;

public final class SpearNetwork {
    /**
     * Client and server must both report protocol version "2", or the connection is refused;
     * change all three together when a packet's layout changes.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("faxarythmod", "spear"),
            () -> "2",
            "2"::equals,
            "2"::equals
    );

    public record Jab() {
    }

    public record Animation(int entity) {
    }

    public static void register() {
        CHANNEL.messageBuilder(Jab.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .encoder((msg, buf) -> {
                })
                .decoder(buf -> new Jab())
                .consumerMainThread((msg, ctx) -> {
                    // The sender is null when the packet did not come from a connected player, so
                    // the jab is skipped.
                    if (ctx.get().getSender() != null) {
                        FaxarythSpearEvents.jab(ctx.get().getSender());
                    }
                })
                .add();
        CHANNEL.messageBuilder(Animation.class, 1, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((msg, buf) -> buf.m_130130_(msg.entity()))
                .decoder(buf -> new Animation(buf.m_130242_()))
                .consumerMainThread((msg, ctx) -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> SpearAnimations.receive(msg.entity())))
                .add();
    }

    public static void animate(Player player) {
        // On the client side nothing is sent; only the server broadcasts.
        if (player instanceof ServerPlayer serverPlayer) {
            // This reaches every client tracking the player and the player's own client too.
            CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer),
                    new Animation(player.m_19879_()));
        }
    }
}
