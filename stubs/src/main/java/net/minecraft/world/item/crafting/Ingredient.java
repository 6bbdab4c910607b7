// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

/** The items a recipe slot accepts; written in JSON as one item id or a list of them. */
public record Ingredient(List<Item> items) {
	/**
	 * Only plain item ids are read here, and a "#"-prefixed tag, which the game's ingredient codec
	 * accepts, is not. An empty JSON array gives an empty ingredient, while the game refuses empty
	 * ingredients.
	 */
	public static final Codec<Ingredient> CODEC = json -> {
		List<Item> items = new ArrayList<>();
		for (JsonElement id : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
			Item item = Registry.of(Registries.ITEM).getValue(Identifier.parse(id.getAsString()));
			if (item == null) {
				throw new IllegalArgumentException("Unknown item " + id);
			}
			items.add(item);
		}
		return new Ingredient(List.copyOf(items));
	};
	public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of((buffer, ingredient) -> {
		buffer.writeVarInt(ingredient.items().size());
		ingredient.items().forEach(item -> buffer.writeUtf(Items.key(item).toString()));
	}, buffer -> {
		List<Item> items = new ArrayList<>();
		for (int count = buffer.readVarInt(); count > 0; count--) {
			items.add(Registry.of(Registries.ITEM).getValue(Identifier.parse(buffer.readUtf())));
		}
		return new Ingredient(List.copyOf(items));
	});
	public static final StreamCodec<RegistryFriendlyByteBuf, Optional<Ingredient>> OPTIONAL_CONTENTS_STREAM_CODEC = StreamCodec.of((buffer, ingredient) -> {
		buffer.writeBoolean(ingredient.isPresent());
		ingredient.ifPresent(present -> CONTENTS_STREAM_CODEC.encode(buffer, present));
	}, buffer -> buffer.readBoolean() ? Optional.of(CONTENTS_STREAM_CODEC.decode(buffer)) : Optional.empty());

	public static Ingredient of(ItemLike... items) {
		List<Item> list = new ArrayList<>();
		for (ItemLike item : items) {
			list.add(item.asItem());
		}
		return new Ingredient(List.copyOf(list));
	}

	public boolean test(ItemStack stack) {
		return items.contains(stack.getItem());
	}
}
