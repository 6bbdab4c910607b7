// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.display.RecipeDisplay;

/** Turns the base into the result, carrying over every piece of data that the base has beyond its item's own. */
public class SmithingTransformRecipe extends SimpleSmithingRecipe {
	private final Optional<Ingredient> template;
	private final Ingredient base;
	private final Optional<Ingredient> addition;
	private final ItemStackTemplate result;

	public SmithingTransformRecipe(Recipe.CommonInfo commonInfo, Optional<Ingredient> template, Ingredient base, Optional<Ingredient> addition,
			ItemStackTemplate result) {
		super(commonInfo);
		this.template = template;
		this.base = base;
		this.addition = addition;
		this.result = result;
	}

	@Override
	public ItemStack assemble(SmithingRecipeInput input) {
		ItemStack stack = result.create();
		Map<DataComponentType<?>, Object> defaults = input.base().getItem().components();
		input.base().getComponents().forEach((type, value) -> {
			if (!Objects.equals(defaults.get(type), value)) {
				stack.getComponents().put(type, value);
			}
		});
		return stack;
	}

	@Override
	public Optional<Ingredient> templateIngredient() {
		return template;
	}

	@Override
	public Ingredient baseIngredient() {
		return base;
	}

	@Override
	public Optional<Ingredient> additionIngredient() {
		return addition;
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		// The game returns its smithing-transform serializer here, but this stub throws, so any
		// code that asks this recipe for its serializer fails.
		throw new UnsupportedOperationException("The vanilla transform's serializer is not stood in");
	}

	@Override
	protected PlacementInfo createPlacementInfo() {
		return new PlacementInfo(List.of(template, Optional.of(base), addition));
	}

	@Override
	public List<RecipeDisplay> display() {
		return List.of(new RecipeDisplay(List.of(template, Optional.of(base), addition), result, "minecraft:smithing_table"));
	}
}
