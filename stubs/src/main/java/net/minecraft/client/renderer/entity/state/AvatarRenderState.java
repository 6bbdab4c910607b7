// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

/** What a player model is posed from, taken from the player for one frame. */
public class AvatarRenderState {
	public int id;
	public HumanoidArm mainArm = HumanoidArm.RIGHT;
	public float swingAnimation;
	public float ageInTicks;
	public ItemStack mainHandItem = ItemStack.EMPTY;
	public ItemStack useItem = ItemStack.EMPTY;
	public HumanoidArm useArm = HumanoidArm.RIGHT;

	public ItemStack getMainHandItemStack() {
		return mainHandItem;
	}

	public ItemStack getUseItemStackForArm(HumanoidArm arm) {
		return arm == useArm ? useItem : ItemStack.EMPTY;
	}
}
