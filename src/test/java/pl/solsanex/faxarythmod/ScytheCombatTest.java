/*
 * JUnit tests of the scythe's delayed sweeping swing, with the client and an integrated server in
 * one process. They cover the primary hit and the sweep at impact, and the full-charge rule that
 * limits the sweep. They also cover how walls and PvP spare targets, cancellation on a stack
 * switch, the snapshot for a late joiner, client requests, config ranges and the once-per-swing
 * heal roll. setUp gives each test a fresh world, three cows and a scythe holder with a full
 * charge.
 */
package pl.solsanex.faxarythmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pl.solsanex.faxarythmod.combat.ScytheConfig;
import pl.solsanex.faxarythmod.combat.ScytheSwing;
import pl.solsanex.faxarythmod.item.ModItems;
import pl.solsanex.faxarythmod.network.ScytheNetwork;

/** The scythe on an integrated server: the client in the same process sends the requests. */
class ScytheCombatTest {
	private TestWorld world;
	private ServerPlayer player;
	private Cow aimed;
	private Cow side;
	private Cow behind;

	@BeforeAll
	static void load() {
		FMLLoader.load(Dist.CLIENT);
	}

	/** A player looking down at a cow ahead, a cow 45 degrees to the side, one behind, all within reach. */
	@BeforeEach
	void setUp() {
		world = new TestWorld();
		player = world.player(new ItemStack(ModItems.SCYTHE.get()));
		player.setXRot(30.0F);
		aimed = world.cow(0.5, 2.5);
		side = world.cow(2.0, 2.0);
		behind = world.cow(0.5, -1.5);
		// Long enough to take the scythe's attack speed and come to full charge.
		world.tick(13);
	}

	/** The cows back where they stood, still and unhurt, as knockback moves them. */
	private void resetCows() {
		// The cow behind is left as it is, since no swing in these tests hurts it.
		aimed.setPos(0.5, 0.0, 2.5);
		side.setPos(2.0, 0.0, 2.0);
		for (Cow cow : List.of(aimed, side)) {
			cow.setDeltaMovement(net.minecraft.world.phys.Vec3.ZERO);
			cow.setHealth(100.0F);
		}
	}

	/**
	 * The swing length follows from the player's current attack strength delay, and it is the same
	 * value that the server sends in the Animation.
	 */
	private int duration() {
		return ScytheSwing.duration(player.getCurrentItemAttackStrengthDelay());
	}

	private List<Float> health() {
		return List.of(aimed.getHealth(), side.getHealth(), behind.getHealth());
	}

	@Test
	void aFullSwingHitsTheAimedCowThenSweepsTheArcAtImpact() {
		ServerPlayer watcher = world.player(ItemStack.EMPTY);
		watcher.setPos(-4.0, 0.0, -4.0);
		player.connection.sent.clear();
		player.attack(aimed);
		// The attack itself hurts nothing at once; only the start animation goes out, and a
		// watcher standing 4 blocks off on both axes gets it too.
		assertEquals(List.of(100.0F, 100.0F, 100.0F), health());
		ScytheNetwork.Animation start = new ScytheNetwork.Animation(player.getId(), duration(), 120.0F, false, 0);
		assertEquals(List.of(start), player.connection.sent);
		assertTrue(watcher.connection.sent.contains(start));
		world.tick(ScytheSwing.impact(duration()));
		// At impact the aimed cow loses 13 and the side cow 6.5, which is 13 times the default
		// fraction 0.5; the cow behind is outside the 120 degree arc.
		assertEquals(List.of(87.0F, 93.5F, 100.0F), health());
		assertTrue(world.level.sounds.get(world.level.sounds.size() - 1).startsWith("minecraft:entity.player.attack.sweep"));
	}

	@Test
	void belowFullChargeOnlyThePrimaryIsHitAndAWallOrPvpStopsTheSweep() {
		ServerPlayer other = world.player(ItemStack.EMPTY);
		other.setPos(-1.0, 0.0, 2.0);
		world.server.setPvpAllowed(false);
		world.level.setBlock(new BlockPos(1, 0, 1), Blocks.STONE.defaultBlockState(), 3);
		world.level.setBlock(new BlockPos(1, 1, 1), Blocks.STONE.defaultBlockState(), 3);
		player.attack(aimed);
		// This first swing is fully charged, so the wall and PvP are what spare the side cow and
		// the other player.
		world.tick(duration());
		// Behind the wall, the side cow is spared; PvP is off, so the other player too.
		assertEquals(List.of(87.0F, 100.0F, 100.0F), health());
		assertEquals(20.0F, other.getHealth());
		world.level.setBlock(new BlockPos(1, 1, 1), Blocks.AIR.defaultBlockState(), 3);
		world.level.setBlock(new BlockPos(1, 0, 1), Blocks.AIR.defaultBlockState(), 3);
		resetCows();
		player.resetAttackStrengthTicker();
		world.tick(1);
		player.attack(aimed);
		// One tick after the reset, the swing is far below full charge, so the side cow stays
		// unhurt without any wall.
		world.tick(ScytheSwing.impact(duration()));
		assertTrue(aimed.getHealth() < 100.0F && side.getHealth() == 100.0F);
	}

	@Test
	void switchingTheHeldStackCancelsTheSwing() {
		player.attack(aimed);
		// A new stack counts as a switch even when it holds the same item: the server sends the
		// cancel form, with 0 ticks, a 0 arc and the flag set, and nobody is hurt.
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SCYTHE.get()));
		player.connection.sent.clear();
		world.tick(duration());
		assertEquals(List.of(new ScytheNetwork.Animation(player.getId(), 0, 0.0F, true, 0)), player.connection.sent);
		assertEquals(List.of(100.0F, 100.0F, 100.0F), health());
	}

	@Test
	void aPlayerJoiningMidSwingGetsASnapshot() {
		player.attack(aimed);
		world.tick(3);
		ServerPlayer late = world.player(ItemStack.EMPTY);
		// The late joiner gets the full duration with 3 as the last field, matching the three
		// ticks already run.
		assertEquals(List.of(new ScytheNetwork.Animation(player.getId(), duration(), 120.0F, false, 3)), late.connection.sent);
	}

	@Test
	void theClientsRequestStartsASwingForItsPlayer() {
		// The local player shares the server player's UUID, so client requests are matched to that
		// player.
		Minecraft.getInstance().player = new LocalPlayer(new ClientLevel(), new GameProfile(player.getUUID(), "tester"));
		player.connection.sent.clear();
		ScytheNetwork.request(aimed.getId());
		world.tick(duration());
		resetCows();
		ScytheNetwork.request(-1);
		world.tick(duration());
		// Two requests send two start animations, and the second, with id -1, still deals a full
		// swing's damage after the reset.
		assertEquals(2, player.connection.sent.size());
		assertEquals(List.of(87.0F, 93.5F, 100.0F), health());
	}

	@Test
	void theConfigSetsTheArcAndTheFractionWithinTheirRanges() {
		ScytheConfig.ARC.set(60.0);
		ScytheConfig.SECONDARY_DAMAGE.set(2.0);
		// get still returns 0.5 after 2.0 is set.
		assertEquals(0.5, ScytheConfig.SECONDARY_DAMAGE.get());
		player.attack(aimed);
		world.tick(duration());
		// The side cow stands 45 degrees off, outside a 60 degree arc.
		assertEquals(List.of(87.0F, 100.0F, 100.0F), health());
		ScytheConfig.ARC.set(500.0);
		ScytheConfig.SECONDARY_DAMAGE.set(0.25);
		resetCows();
		player.attack(aimed);
		world.tick(duration());
		ScytheConfig.SECONDARY_DAMAGE.set(0.5);
		// With the fraction at 0.25, the side cow takes 13 × 0.25 = 3.25, which leaves 96.75.
		assertEquals(List.of(87.0F, 96.75F, 100.0F), health());
	}

	@Test
	void aSwingRollsToHealOnlyOnceHoweverManyItHits() {
		int heals = 0;
		Cow third = world.cow(-1.0, 2.0);
		for (int swing = 0; swing < 100; swing++) {
			// Each round starts at 10 health, so any heal shows as more than 10; three cows stand
			// in the arc, the third at (-1, 2).
			player.setHealth(10.0F);
			resetCows();
			third.setPos(-1.0, 0.0, 2.0);
			player.attack(aimed);
			world.tick(duration());
			heals += player.getHealth() > 10.0F ? 1 : 0;
		}
		// One 15% roll a swing heals about 15 times in 100; a roll for each of three hits, about 45.
		assertTrue(heals > 0 && heals < 30, "healed " + heals + " times");
	}
}
