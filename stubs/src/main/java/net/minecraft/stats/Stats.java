// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {
	public static final StatType<Item> ITEM_USED = new StatType<>();

	private Stats() {
	}
}
