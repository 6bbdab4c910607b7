package pl.solsanex.faxarythmod;

import com.mojang.authlib.GameProfile;

import io.netty.channel.embedded.EmbeddedChannel;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

/** A server with one level on a stone floor, with players and cows in it as the game would have them. */
final class TestWorld {
	final MinecraftServer server = new MinecraftServer();
	final ServerLevel level = new ServerLevel(server);

	TestWorld() {
		// 16 by 16 stone at y -1, x and z from -8 to 7, so everything placed at y 0 stands on it.
		for (int x = -8; x < 8; x++) {
			for (int z = -8; z < 8; z++) {
				level.setBlock(new BlockPos(x, -1, z), Blocks.STONE.defaultBlockState(), 3);
			}
		}
	}

	/** A survival player joined over an embedded channel, standing at 0.5, 0, 0.5 and facing +Z. */
	ServerPlayer player(ItemStack held) {
		GameProfile profile = new GameProfile(UUID.randomUUID(), "tester");
		ServerPlayer player = new ServerPlayer(server, level, profile, ClientInformation.createDefault());
		Connection connection = new Connection(PacketFlow.SERVERBOUND);
		// Registers the connection in an in-memory Netty channel; no socket is opened.
		new EmbeddedChannel(connection);
		server.getPlayerList().placeNewPlayer(connection, player, CommonListenerCookie.createInitial(profile, false));
		player.setItemInHand(InteractionHand.MAIN_HAND, held);
		player.setPos(0.5, 0.0, 0.5);
		return player;
	}

	/** A cow with 100 health, so that hits read plainly. */
	Cow cow(double x, double z) {
		Cow cow = EntityTypes.COW.create(level);
		// Max health is raised first, since health is clamped to it.
		cow.getAttribute(Attributes.MAX_HEALTH).setBaseValue(100.0);
		cow.setHealth(100.0F);
		cow.setPos(x, 0.0, z);
		level.addFreshEntity(cow);
		return cow;
	}

	/** Server ticks: each player's connection ticks its player, then the level ticks. */
	void tick(int ticks) {
		for (int tick = 0; tick < ticks; tick++) {
			level.players().forEach(player -> player.tick());
			level.tick();
		}
	}
}
