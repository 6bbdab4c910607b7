// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public final class ForgeRegistries {
	/**
	 * These are plain registry keys here; Forge gives IForgeRegistry objects, keeping keys in
	 * Keys.
	 */
	public static final ResourceKey<Registry<Item>> ITEMS = Registries.ITEM;
	public static final ResourceKey<Registry<RecipeSerializer<?>>> RECIPE_SERIALIZERS = Registries.RECIPE_SERIALIZER;

	private ForgeRegistries() {
	}

	public static final class Keys {
		public static final ResourceKey<Registry<MapCodec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
				ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("forge", "global_loot_modifier_serializers"));

		private Keys() {
		}
	}
}
