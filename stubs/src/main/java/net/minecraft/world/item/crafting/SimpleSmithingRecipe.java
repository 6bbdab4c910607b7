// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.crafting;

import java.util.Optional;

/** A smithing recipe: a template, a base and an addition; a missing template or addition takes an empty slot. */
public abstract class SimpleSmithingRecipe implements Recipe<SmithingRecipeInput> {
	protected final Recipe.CommonInfo commonInfo;
	private PlacementInfo placementInfo;

	protected SimpleSmithingRecipe(Recipe.CommonInfo commonInfo) {
		this.commonInfo = commonInfo;
	}

	public abstract Optional<Ingredient> templateIngredient();

	public abstract Ingredient baseIngredient();

	public abstract Optional<Ingredient> additionIngredient();

	protected abstract PlacementInfo createPlacementInfo();

	@Override
	public boolean matches(SmithingRecipeInput input) {
		return fits(templateIngredient(), input.template()) && baseIngredient().test(input.base()) && fits(additionIngredient(), input.addition());
	}

	private static boolean fits(Optional<Ingredient> ingredient, net.minecraft.world.item.ItemStack stack) {
		return ingredient.map(present -> present.test(stack)).orElse(stack.isEmpty());
	}

	@Override
	public PlacementInfo placementInfo() {
		if (placementInfo == null) {
			placementInfo = createPlacementInfo();
		}
		return placementInfo;
	}
}
