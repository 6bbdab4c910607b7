// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Cooldowns by item, counted in the owner's ticks. */
public class ItemCooldowns {
	private final Map<Item, Integer> ends = new HashMap<>();
	private int tickCount;

	public boolean isOnCooldown(ItemStack stack) {
		return ends.getOrDefault(stack.getItem(), 0) > tickCount;
	}

	public void addCooldown(ItemStack stack, int ticks) {
		// Keyed by item; Minecraft keys by cooldown group.
		ends.put(stack.getItem(), tickCount + ticks);
	}

	public void tick() {
		tickCount++;
	}
}
