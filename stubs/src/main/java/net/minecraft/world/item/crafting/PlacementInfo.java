// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

/** Where a recipe's ingredients go in the recipe book, one slot each. */
public record PlacementInfo(List<Optional<Ingredient>> slots) {
}
