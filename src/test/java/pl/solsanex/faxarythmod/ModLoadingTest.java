/*
 * A single test loads the mod as a dedicated server and checks its registrations: the seventeen
 * items, the loot modifier serializer, the placement type, the recipe serializer, six test
 * functions, the config defaults and the armour ceiling. It then sends both channels' messages and
 * checks which of them reach the player's connection. Last, it checks that a server listener takes
 * the scythe's hit while no client listener takes the attack key.
 */
package pl.solsanex.faxarythmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import pl.solsanex.faxarythmod.combat.ScytheConfig;
import pl.solsanex.faxarythmod.item.ModItems;
import pl.solsanex.faxarythmod.network.ScytheNetwork;
import pl.solsanex.faxarythmod.network.SpearNetwork;

class ModLoadingTest {
	private static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath("faxarythmod", path);
	}

	@Test
	void loadingTheModOnADedicatedServerRegistersEverything() {
		FMLLoader.load(Dist.DEDICATED_SERVER);
		for (String item : List.of("raw_faxaryth", "faxaryth_ingot", "faxaryth_upgrade_smithing_template", "faxaryth_sword",
				"faxaryth_scythe", "faxaryth_spear", "faxaryth_trident", "faxaryth_pickaxe", "faxaryth_axe", "faxaryth_shovel",
				"faxaryth_hoe", "faxaryth_bow", "faxaryth_shield", "faxaryth_helmet", "faxaryth_chestplate", "faxaryth_leggings",
				"faxaryth_boots")) {
			assertNotNull(Registry.of(Registries.ITEM).getValue(id(item)), item);
		}
		assertNotNull(Registry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).getValue(id("faxaryth_upgrade_template")));
		assertNotNull(Registry.of(Registries.PLACEMENT_MODIFIER_TYPE).getValue(id("end_stone")));
		assertNotNull(Registry.of(Registries.RECIPE_SERIALIZER).getValue(id("trident_upgrade")));
		assertEquals(6, Registry.of(Registries.TEST_FUNCTION).listElements().size());
		assertEquals(120.0, ScytheConfig.ARC.get());
		assertEquals(0.5, ScytheConfig.SECONDARY_DAMAGE.get());
		// sanitizeValue leaves 54 untouched, so the raised ceiling from the mod constructor is in
		// force.
		assertEquals(54.0, Attributes.ARMOR.value().sanitizeValue(54.0));

		// Both channels carry their two messages: the server's reach the player's connection.
		TestWorld world = new TestWorld();
		ServerPlayer player = world.player(new ItemStack(ModItems.SCYTHE.get()));
		// The request with id -1 and the jab travel toward the server, so only the two broadcasts
		// land in the connection's sent list.
		ScytheNetwork.request(-1);
		SpearNetwork.CHANNEL.send(new SpearNetwork.Jab(), PacketDistributor.SERVER.noArg());
		ScytheNetwork.broadcast(player, 10, 120.0F, false);
		SpearNetwork.animate(player);
		assertEquals(List.of(new ScytheNetwork.Animation(player.getId(), 10, 120.0F, false, 0),
				new SpearNetwork.Animation(player.getId())), player.connection.sent);

		// The server's listeners are on the bus: the scythe takes the hit from the game. The
		// client's are not: the attack key stays with the game.
		Cow cow = world.cow(0.5, 2.0);
		player.attack(cow);
		// The cow still has its full 100 straight after the attack; scythe damage lands later, at
		// impact.
		assertEquals(100.0F, cow.getHealth());
		LocalPlayer local = new LocalPlayer(new ClientLevel(), new GameProfile(UUID.randomUUID(), "client"));
		local.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SCYTHE.get()));
		Minecraft.getInstance().player = local;
		// false: on this load, nothing cancels the attack key event, even with the scythe held.
		assertFalse(BusGroup.DEFAULT.post(new InputEvent.InteractionKeyMappingTriggered.Attack()));
	}
}
