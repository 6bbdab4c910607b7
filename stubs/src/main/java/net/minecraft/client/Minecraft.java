// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

/** The client; whoever runs it sets its player, level, aim, screen and keys. */
public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	private static final int FULL_LIGHT = 0xF000F0;
	private final ResourceManager resourceManager = new ResourceManager();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final ModelManager modelManager = new ModelManager();
	public final Options options = new Options();
	public final Gui gui = new Gui();
	public LocalPlayer player;
	public ClientLevel level;
	public HitResult hitResult;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public ResourceManager getResourceManager() {
		return resourceManager;
	}

	public ModelManager getModelManager() {
		return modelManager;
	}

	public EntityRenderDispatcher getEntityRenderDispatcher() {
		return entityRenderDispatcher;
	}

	public void reloadResources() {
		entityRenderDispatcher.reload();
		BusGroup.DEFAULT.post(new ModelEvent.BakingCompleted());
	}

	/**
	 * This tick only posts the two events and ticks the level. The game's tick also handles input,
	 * the game mode, the screen and much more.
	 */
	public void tick() {
		BusGroup.DEFAULT.post(new TickEvent.ClientTickEvent.Pre());
		if (level != null) {
			level.tick();
		}
		BusGroup.DEFAULT.post(new TickEvent.ClientTickEvent.Post());
	}

	/**
	 * This only posts the attack-key event and may swing. The game's startAttack also attacks the
	 * entity, or starts breaking the block, that hitResult points at, which this stub never does.
	 */
	public void startAttack() {
		InputEvent.InteractionKeyMappingTriggered.Attack event = new InputEvent.InteractionKeyMappingTriggered.Attack();
		if (!BusGroup.DEFAULT.post(event) || event.shouldSwingHand()) {
			player.swing(InteractionHand.MAIN_HAND, false);
		}
	}

	public void renderHand(InteractionHand hand, float partialTick, PoseStack pose, SubmitNodeCollector collector) {
		ItemStack stack = player.getItemInHand(hand);
		float swing = hand == InteractionHand.MAIN_HAND ? player.getAttackAnim(partialTick) : 0.0F;
		if (!BusGroup.DEFAULT.post(new RenderHandEvent(hand, pose, collector, FULL_LIGHT, partialTick, swing, 0.0F, stack)) && !stack.isEmpty()) {
			boolean right = (hand == InteractionHand.MAIN_HAND) == (player.getMainArm() == HumanoidArm.RIGHT);
			new ItemInHandRenderer().renderItem(player, stack, right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
					: ItemDisplayContext.FIRST_PERSON_LEFT_HAND, !right, pose, collector, FULL_LIGHT);
		}
	}
}
