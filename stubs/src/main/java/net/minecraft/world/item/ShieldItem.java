// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item;

public class ShieldItem extends Item {
	/**
	 * This shield cannot be raised to block, unlike Minecraft's.
	 */
	public ShieldItem(Properties properties) {
		super(properties);
	}
}
