// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplay;

public interface Recipe<I> {
	/**
	 * Takes only the input, while the game's matches also receives the level.
	 */
	boolean matches(I input);

	ItemStack assemble(I input);

	RecipeSerializer<?> getSerializer();

	PlacementInfo placementInfo();

	List<RecipeDisplay> display();

	record CommonInfo(boolean showNotification) {
		public static final MapCodec<CommonInfo> MAP_CODEC = MapCodec.of(json ->
				new CommonInfo(!json.has("show_notification") || json.get("show_notification").getAsBoolean()));
		public static final StreamCodec<RegistryFriendlyByteBuf, CommonInfo> STREAM_CODEC = StreamCodec.of(
				(buffer, info) -> buffer.writeBoolean(info.showNotification()), buffer -> new CommonInfo(buffer.readBoolean()));
	}
}
