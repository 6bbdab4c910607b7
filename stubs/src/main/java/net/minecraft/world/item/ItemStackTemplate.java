// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

/** The item and count that a recipe makes. */
public record ItemStackTemplate(Item item, int count) {
	public static final Codec<ItemStackTemplate> CODEC = json -> new ItemStackTemplate(
			Registry.of(Registries.ITEM).getValue(Identifier.parse(json.getAsJsonObject().get("id").getAsString())),
			json.getAsJsonObject().has("count") ? json.getAsJsonObject().get("count").getAsInt() : 1);
	public static final StreamCodec<RegistryFriendlyByteBuf, ItemStackTemplate> STREAM_CODEC = StreamCodec.of(
			(buffer, template) -> buffer.writeUtf(Items.key(template.item()).toString()).writeVarInt(template.count()),
			buffer -> new ItemStackTemplate(Registry.of(Registries.ITEM).getValue(Identifier.parse(buffer.readUtf())), buffer.readVarInt()));

	public ItemStack create() {
		return new ItemStack(item, count);
	}
}
