/*
 * Exercises the mod's spear on the test server that TestWorld builds. Before each test, setUp
 * makes a fresh world and a player holding the spear, tilted 20 degrees down, then runs 17 server
 * ticks. The jab tests either attack directly or call FaxarythSpearEvents.jab. They check damage,
 * fire, knockback, cooldown, durability, food exhaustion, lunge speed and the animation packet
 * sent. The charge tests hold use while charge moves the player forward each tick, and one test
 * reads the private MOTION map by reflection.
 */
package pl.solsanex.faxarythmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pl.solsanex.faxarythmod.combat.FaxarythSpearEvents;
import pl.solsanex.faxarythmod.item.ModItems;
import pl.solsanex.faxarythmod.mixin.FoodExhaustionAccessor;
import pl.solsanex.faxarythmod.network.SpearNetwork;

/** The spear on an integrated server: the client in the same process sends the jabs. */
class SpearCombatTest {
	private TestWorld world;
	private ItemStack spear;
	private ServerPlayer player;

	@BeforeAll
	static void load() {
		// Runs once before all tests in the class and loads as the client side, since the first
		// test also builds a client player and sends a packet from it.
		FMLLoader.load(Dist.CLIENT);
	}

	/** A player looking a little down along +Z, at full attack strength with the spear. */
	@BeforeEach
	void setUp() {
		world = new TestWorld();
		spear = new ItemStack(ModItems.SPEAR.get());
		player = world.player(spear);
		player.setXRot(20.0F);
		world.tick(17);
	}

	private float exhaustion() {
		// Exhaustion is read through the mod's accessor interface, which FoodData is cast to.
		return ((FoodExhaustionAccessor) player.getFoodData()).faxaryth$getExhaustion();
	}

	@Test
	void aJabHitsEveryCowOnTheLineThenLunges() {
		spear.enchant(world.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FIRE_ASPECT), 1);
		// With the player at z 0.5, the cows stand 2.3 and 3.5 blocks ahead on the same line x
		// 0.5.
		Cow near = world.cow(0.5, 2.8);
		Cow far = world.cow(0.5, 4.0);
		player.attack(near);
		// Both cows drop from 100 to 92 after one attack on the near cow, so the hit reaches the
		// cow behind it too.
		assertEquals(List.of(92.0F, 92.0F), List.of(near.getHealth(), far.getHealth()));
		assertTrue(near.getRemainingFireTicks() > 0 && near.getDeltaMovement().z > 0.0);
		assertTrue(player.getCooldowns().isOnCooldown(spear));
		assertEquals(3, spear.getDamageValue());
		assertEquals(12.2F, exhaustion(), 1.0E-4F);
		// The forward lunge follows the pitch: 1.374 times cos 20 degrees is about 1.291 blocks a
		// tick along Z.
		assertEquals(1.374 * Math.cos(Math.toRadians(20.0)), player.getDeltaMovement().z, 1.0E-6);
		assertEquals(List.of(new SpearNetwork.Animation(player.getId())), player.connection.sent);

		// After the cooldown, the client's jab packet jabs again.
		world.tick(23);
		// The client player takes the server player's UUID, so the Jab packet sent next should put
		// the spear on cooldown again.
		Minecraft.getInstance().player = new LocalPlayer(new ClientLevel(), new GameProfile(player.getUUID(), "tester"));
		SpearNetwork.CHANNEL.send(new SpearNetwork.Jab(), PacketDistributor.SERVER.noArg());
		assertTrue(player.getCooldowns().isOnCooldown(spear));
	}

	@Test
	void aJabIsRefusedWithoutChangeAndStopsAtAWall() {
		Cow cow = world.cow(0.5, 3.0);
		// Each refusal below comes from a different cause: attack strength just reset, spectator
		// mode, then a bow in use in the off hand.
		player.resetAttackStrengthTicker();
		assertFalse(FaxarythSpearEvents.jab(player));
		world.tick(17);
		player.setGameMode(GameType.SPECTATOR);
		assertFalse(FaxarythSpearEvents.jab(player));
		player.setGameMode(GameType.SURVIVAL);
		player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.BOW.get()));
		player.startUsingItem(InteractionHand.OFF_HAND);
		assertFalse(FaxarythSpearEvents.jab(player));
		player.stopUsingItem();
		// None of the three refused jabs hurt the cow or wore the spear.
		assertEquals(List.of(100.0F, 0.0F), List.of(cow.getHealth(), (float) spear.getDamageValue()));

		// A wall between cuts the line; with 5 food the player does not lunge.
		world.level.setBlock(new BlockPos(0, 0, 2), Blocks.STONE.defaultBlockState(), 3);
		world.level.setBlock(new BlockPos(0, 1, 2), Blocks.STONE.defaultBlockState(), 3);
		player.getFoodData().setFoodLevel(5);
		// The jab still counts as done, giving true, although the wall means nothing is hit.
		assertTrue(FaxarythSpearEvents.jab(player));
		assertEquals(100.0F, cow.getHealth());
		assertEquals(0.0, player.getDeltaMovement().z);
		// A second jab with no ticks in between is refused.
		assertFalse(FaxarythSpearEvents.jab(player));
	}

	/** Holds use while running toward the cow at the speed, for the ticks; the cow's health after. */
	private float charge(Cow cow, double blocksPerSecond, int ticks) {
		spear.use(world.level, player, InteractionHand.MAIN_HAND);
		for (int tick = 0; tick < ticks; tick++) {
			// Each tick moves the player blocksPerSecond / 20 along Z. For example, 8 gives 0.4 a
			// tick, so 14 ticks move the player from z 0.5 to 6.1.
			player.setPos(player.position().add(0.0, 0.0, blocksPerSecond / 20.0));
			world.tick(1);
		}
		return cow.getHealth();
	}

	@Test
	void aFastChargeHitsOnceWhileInContact() {
		// 8 blocks a second: 8 attack damage plus floor(1.2 x 8).
		assertEquals(83.0F, charge(world.cow(0.5, 7.0), 8.0, 14));
		// Hitting the cow does not end the use.
		assertTrue(player.isUsingItem());
	}

	@Test
	void aChargeKnocksBackFromFivePointOneAndDismountsFromSevenBlocksASecond() {
		for (double speed : new double[] {5.0, 6.0, 8.0}) {
			// Calling setUp again gives each speed its own world and player.
			setUp();
			Cow rider = world.cow(0.5, 7.0);
			Cow mount = world.cow(0.5, 7.0);
			rider.startRiding(mount);
			assertTrue(charge(rider, speed, 14) < 100.0F);
			// At 5 blocks a second neither the knockback nor the dismount happens. At 6 only the
			// mount is pushed past z 7, and at 8 the rider is also thrown off.
			assertEquals(List.of(speed > 5.1, speed < 7.0), List.of(mount.getZ() > 7.0, rider.isPassenger()));
		}
	}

	@Test
	void aSlowChargeDoesNoDamageAndEndsAfterItsWindow() {
		// 4 blocks a second is too slow to do any damage.
		assertEquals(100.0F, charge(world.cow(0.5, 7.0), 4.0, 20));
		// 183 more ticks after the 20 of the charge end the use by themselves.
		world.tick(8 + 175);
		assertFalse(player.isUsingItem());
	}

	@Test
	void aDeadPlayerKeepsNoMotionSample() throws Exception {
		player.setHealth(0.0F);
		world.tick(1);
		// MOTION is private and static, so it is read by reflection with a null target.
		java.lang.reflect.Field motion = FaxarythSpearEvents.class.getDeclaredField("MOTION");
		motion.setAccessible(true);
		assertFalse(((java.util.Map<?, ?>) motion.get(null)).containsKey(player));
	}
}
