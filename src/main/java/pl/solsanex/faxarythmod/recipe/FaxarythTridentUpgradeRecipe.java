/*
 * Smithing transform recipe that behaves like SmithingTransformRecipe but strips Loyalty and
 * Riptide from its result. The constructor builds an inner SmithingTransformRecipe from the same
 * values, and assembly, placement info and display all go through that delegate. The fields kept
 * here serve the codecs and the accessors. MAP_CODEC reads data files, STREAM_CODEC carries the
 * same five values to clients, both feed the public constructor, and the serializer is registered
 * as trident_upgrade in the mod namespace.
 */
package pl.solsanex.faxarythmod.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleSmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class FaxarythTridentUpgradeRecipe extends SimpleSmithingRecipe {
    /**
     * Template and addition are optional keys, so a recipe may omit either; decoding fails if base
     * or result is missing.
     */
    public static final MapCodec<FaxarythTridentUpgradeRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Recipe.CommonInfo.MAP_CODEC.forGetter(recipe -> recipe.commonInfo),
                    Ingredient.CODEC.optionalFieldOf("template").forGetter(recipe -> recipe.template),
                    Ingredient.CODEC.fieldOf("base").forGetter(recipe -> recipe.base),
                    Ingredient.CODEC.optionalFieldOf("addition").forGetter(recipe -> recipe.addition),
                    ItemStackTemplate.CODEC.fieldOf("result").forGetter(recipe -> recipe.result)
            ).apply(instance, FaxarythTridentUpgradeRecipe::new)
    );

    /**
     * Pairs must follow the constructor's parameter order, since composite passes the decoded
     * values positionally.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FaxarythTridentUpgradeRecipe> STREAM_CODEC = StreamCodec.composite(
            Recipe.CommonInfo.STREAM_CODEC, recipe -> recipe.commonInfo,
            Ingredient.OPTIONAL_CONTENTS_STREAM_CODEC, recipe -> recipe.template,
            Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.base,
            Ingredient.OPTIONAL_CONTENTS_STREAM_CODEC, recipe -> recipe.addition,
            ItemStackTemplate.STREAM_CODEC, recipe -> recipe.result,
            FaxarythTridentUpgradeRecipe::new
    );

    /**
     * SERIALIZER only resolves after SERIALIZERS is attached to the mod event bus; calling get()
     * before registration fails.
     */
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "faxarythmod");

    public static final RegistryObject<RecipeSerializer<FaxarythTridentUpgradeRecipe>> SERIALIZER = SERIALIZERS.register(
            "trident_upgrade", () -> new RecipeSerializer<>(MAP_CODEC, STREAM_CODEC)
    );

    private final Optional<Ingredient> template;

    private final Ingredient base;

    private final Optional<Ingredient> addition;

    private final ItemStackTemplate result;

    private final SmithingTransformRecipe delegate;

    public FaxarythTridentUpgradeRecipe(
            Recipe.CommonInfo commonInfo,
            Optional<Ingredient> template,
            Ingredient base,
            Optional<Ingredient> addition,
            ItemStackTemplate result
    ) {
        super(commonInfo);
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.result = result;
        // The delegate is built once, so vanilla transform logic supplies matching, assembly,
        // placement and display.
        this.delegate = new SmithingTransformRecipe(commonInfo, template, base, addition, result);
    }

    @Override
    public ItemStack assemble(SmithingRecipeInput input) {
        // The delegate copies the base item's components, enchantments included, onto the result.
        ItemStack upgraded = this.delegate.assemble(input);
        // Only Loyalty and Riptide are removed. A base with Impaling V and Loyalty III yields a
        // result with Impaling V alone, and a base with neither enchantment comes out unchanged.
        EnchantmentHelper.updateEnchantments(upgraded, enchantments
                -> enchantments.removeIf(holder -> holder.is(Enchantments.LOYALTY) || holder.is(Enchantments.RIPTIDE)));
        return upgraded;
    }

    public Optional<Ingredient> templateIngredient() {
        return this.template;
    }

    public Ingredient baseIngredient() {
        return this.base;
    }

    public Optional<Ingredient> additionIngredient() {
        return this.addition;
    }

    @Override
    public RecipeSerializer<FaxarythTridentUpgradeRecipe> getSerializer() {
        return SERIALIZER.get();
    }

    @Override
    protected PlacementInfo createPlacementInfo() {
        // Taking placement and display from the delegate lets the smithing screen and recipe book
        // treat this recipe as an ordinary transform.
        return this.delegate.placementInfo();
    }

    @Override
    public List<RecipeDisplay> display() {
        return this.delegate.display();
    }
}
