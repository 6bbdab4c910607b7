// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.common.loot;

import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;

/** Changes what loot tables roll; the loader reads them from data/forge/loot_modifiers. */
public interface IGlobalLootModifier {
	/**
	 * FMLLoader appends here; Forge's interface has no such list.
	 */
	List<IGlobalLootModifier> LOADED = new ArrayList<>();

	ObjectArrayList<ItemStack> apply(LootTable table, ObjectArrayList<ItemStack> generatedLoot, LootContext context);

	MapCodec<? extends IGlobalLootModifier> codec();
}
