// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.IGlobalLootModifier;

/** A loot table that rolls one of its items, then hands the roll to every global loot modifier that the loader read. */
public record LootTable(Identifier id, List<Item> items) {
	public ObjectArrayList<ItemStack> getRandomItems(LootContext context) {
		ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
		if (!items.isEmpty()) {
			// One uniformly chosen item per roll; Minecraft rolls the table's pools instead.
			loot.add(new ItemStack(items.get(context.getRandom().nextInt(items.size()))));
		}
		for (IGlobalLootModifier modifier : IGlobalLootModifier.LOADED) {
			loot = modifier.apply(this, loot, context);
		}
		return loot;
	}
}
