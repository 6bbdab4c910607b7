/*
 * Client JUnit tests with an integrated server in one process. They check the scythe's swing
 * animation, its particles and cancellation, one request per attack key swing, first and third
 * person drawing of the scythe and spear, and the spear's jab, input boost and charge pitch. join
 * pairs a server player with a local copy. drawHand lists what the first person hand submits for
 * drawing. Minecraft is a single instance, so each test must reset its client state itself.
 */
package pl.solsanex.faxarythmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.loading.FMLLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pl.solsanex.faxarythmod.client.ScytheAnimations;
import pl.solsanex.faxarythmod.client.ScythePlayerModel;
import pl.solsanex.faxarythmod.client.SpearAnimations;
import pl.solsanex.faxarythmod.client.SpearHeldItemLayer;
import pl.solsanex.faxarythmod.combat.SpearJabPose;
import pl.solsanex.faxarythmod.item.ModItems;
import pl.solsanex.faxarythmod.network.ScytheNetwork;
import pl.solsanex.faxarythmod.network.SpearNetwork;

/** The client with an integrated server in one process: the local player is the server player's copy. */
class ClientTest {
	private final Minecraft minecraft = Minecraft.getInstance();
	private final TestWorld world = new TestWorld();
	private ServerPlayer player;
	private LocalPlayer local;

	@BeforeAll
	static void load() {
		FMLLoader.load(Dist.CLIENT);
	}

	/**
	 * The local player takes the server player's UUID and entity id, so packets that name the
	 * server player's id animate this copy. The hit result and screen are cleared because the
	 * Minecraft instance outlives each test. Twenty world ticks charge the attack before one
	 * client tick.
	 */
	private void join(Item held) {
		player = world.player(new ItemStack(held));
		minecraft.level = new ClientLevel();
		local = new LocalPlayer(minecraft.level, new GameProfile(player.getUUID(), "tester"));
		local.setId(player.getId());
		local.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
		minecraft.level.addFreshEntity(local);
		minecraft.player = local;
		minecraft.hitResult = null;
		minecraft.gui.setScreen(null);
		world.tick(20);
		minecraft.tick();
	}

	private List<Object> drawHand() {
		SubmitNodeCollector collector = new SubmitNodeCollector();
		minecraft.renderHand(InteractionHand.MAIN_HAND, 0.0F, new PoseStack(), collector);
		// Stacks are reduced to their item, so the list compares items with part names such as
		// right_arm.
		return collector.submitted.stream().map(drawn -> drawn.what() instanceof ItemStack stack ? stack.getItem() : drawn.what()).toList();
	}

	@Test
	void theScythesSwingAnimatesTrailsAndEnds() {
		join(ModItems.SCYTHE.get());
		// A 20 tick swing over a 120 degree arc; while it plays, the local attack strength reads
		// 0.
		ScytheNetwork.broadcast(player, 20, 120.0F, false);
		assertNotNull(ScytheAnimations.get(local));
		assertEquals(0.0F, local.getAttackStrengthScale(0.0F));
		for (int tick = 0; tick < 12; tick++) {
			minecraft.tick();
		}
		// Twelve client ticks into the swing, particles have been left behind.
		assertFalse(minecraft.level.particles.isEmpty());
		// A broadcast with the flag set to true stops the animation at once.
		ScytheNetwork.broadcast(player, 0, 0.0F, true);
		assertNull(ScytheAnimations.get(local));
		// A 4 tick swing is gone after 4 client ticks, so an animation also ends on its own.
		ScytheNetwork.broadcast(player, 4, 120.0F, false);
		for (int tick = 0; tick < 4; tick++) {
			minecraft.tick();
		}
		assertNull(ScytheAnimations.get(local));
	}

	@Test
	void theAttackKeySendsOneRequestPerSwingUnlessAimingAtABlockOrInAScreen() {
		join(ModItems.SCYTHE.get());
		Cow cow = world.cow(0.5, 2.0);
		minecraft.hitResult = new EntityHitResult(cow);
		player.connection.sent.clear();
		// The second press, made during the swing, sends nothing. The single request carries 13,
		// and the local player plays no vanilla swing.
		minecraft.startAttack();
		minecraft.startAttack();
		assertEquals(List.of(new ScytheNetwork.Animation(player.getId(), 13, 120.0F, false, 0)), player.connection.sent);
		assertFalse(local.swinging);
		minecraft.hitResult = new BlockHitResult(Vec3.ZERO, BlockPos.containing(0, -1, 0));
		// Aiming at a block gives the vanilla swing back.
		minecraft.startAttack();
		assertTrue(local.swinging);
		minecraft.hitResult = null;
		minecraft.gui.setScreen(new Screen());
		// With a screen open, the attack event is not cancelled.
		assertFalse(BusGroup.DEFAULT.post(new net.minecraftforge.client.event.InputEvent.InteractionKeyMappingTriggered.Attack()));
	}

	@Test
	void theScytheIsDrawnAtItsGripAndTurnsTheThirdPersonModel() {
		join(ModItems.SCYTHE.get());
		// The first person pass draws the scythe, then the right arm and sleeve.
		assertEquals(List.of(ModItems.SCYTHE.get(), "right_arm", "right_sleeve"), drawHand());
		AvatarRenderer<?> renderer = minecraft.getEntityRenderDispatcher().getRenderer(local);
		assertTrue(renderer.model instanceof ScythePlayerModel);
		ScytheNetwork.broadcast(player, 20, 120.0F, false);
		minecraft.tick();
		renderer.submit(local, 0.0F, new PoseStack(), new SubmitNodeCollector(), 0);
		// During a swing, the third person model turns its body.
		assertTrue(renderer.model.body.yRot != 0.0F);
	}

	@Test
	void theSpearJabsChargesAndTakesTheAttackKey() {
		join(ModItems.SPEAR.get());
		SpearNetwork.animate(player);
		minecraft.tick();
		minecraft.tick();
		// Two client ticks after the jab animation, the thrust equals the jab pose at 2.
		assertEquals(SpearJabPose.extension(2.0F), SpearAnimations.thrust(local, 0.0F));
		local.resetAttackStrengthTicker();
		minecraft.startAttack();
		// Right after the attack strength is reset, the spear's attack key puts no cooldown on the
		// server and plays no vanilla swing.
		assertFalse(player.getCooldowns().isOnCooldown(player.getMainHandItem()) || local.swinging);
		local.startUsingItem(InteractionHand.MAIN_HAND);
		local.input.forwardImpulse = 1.0F;
		BusGroup.DEFAULT.post(new MovementInputUpdateEvent(local, local.input));
		// While the spear is in use, a forward impulse of 1 becomes 5.
		assertEquals(5.0F, local.input.forwardImpulse);
		minecraft.options.keySprint.setDown(true);
		// Sixty ticks of use with sprint held keep the player sprinting, and the charge pitch
		// reaches about -55 degrees, give or take 2.
		for (int tick = 0; tick < 60; tick++) {
			minecraft.tick();
		}
		assertTrue(local.isSprinting());
		assertEquals(-55.0F, SpearAnimations.chargePitch(local, 0.0F), 2.0F);
	}

	@Test
	void theSpearIsDrawnInBothViewsInPlaceOfTheVanillaLayer() {
		join(ModItems.SPEAR.get());
		assertEquals(List.of(ModItems.SPEAR.get(), "right_arm", "right_sleeve"), drawHand());
		AvatarRenderer<?> renderer = minecraft.getEntityRenderDispatcher().getRenderer(local);
		// The renderer holds only the spear layer. That layer submits the held item in the right
		// hand's third person context.
		assertTrue(renderer.layers.size() == 1 && renderer.layers.get(0) instanceof SpearHeldItemLayer);
		SubmitNodeCollector collector = new SubmitNodeCollector();
		renderer.submit(local, 0.0F, new PoseStack(), collector, 0);
		assertEquals(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, collector.submitted.get(0).how());
	}
}
