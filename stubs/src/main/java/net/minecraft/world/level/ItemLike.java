// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
	Item asItem();
}
