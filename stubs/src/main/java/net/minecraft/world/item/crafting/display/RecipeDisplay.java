// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.crafting.display;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStackTemplate;

/** What the recipe book shows: the inputs, the result, and the station. */
public record RecipeDisplay(List<Optional<net.minecraft.world.item.crafting.Ingredient>> inputs, ItemStackTemplate result, String station) {
}
