/*
 * Server JUnit tests on the mod's data. They cover the smithing recipe that upgrades a trident,
 * its stream codec round trip and its match with a vanilla smithing transform. They also cover the
 * upgrade template's tooltip and slot icons, the loot modifier that adds the template to end city
 * treasure, and the end-stone placement modifier's even choice within a column.
 */
package pl.solsanex.faxarythmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SmithingTemplateItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pl.solsanex.faxarythmod.item.ModItems;
import pl.solsanex.faxarythmod.recipe.FaxarythTridentUpgradeRecipe;

class ModDataTest {
	private final TestWorld world = new TestWorld();

	@BeforeAll
	static void load() {
		FMLLoader.load(Dist.DEDICATED_SERVER);
	}

	private static Holder<Enchantment> enchantment(net.minecraft.resources.ResourceKey<Enchantment> key) {
		return Registry.of(Registries.ENCHANTMENT).getOrThrow(key);
	}

	/**
	 * Encodes and then decodes on a fresh buffer, so comparing display() checks that the codec
	 * keeps everything the display uses.
	 */
	private static FaxarythTridentUpgradeRecipe roundTrip(FaxarythTridentUpgradeRecipe recipe) {
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.INSTANCE);
		FaxarythTridentUpgradeRecipe.STREAM_CODEC.encode(buffer, recipe);
		return FaxarythTridentUpgradeRecipe.STREAM_CODEC.decode(buffer);
	}

	@Test
	void theSmithingTableUpgradesATridentWithoutLoyalty() {
		var recipe = (FaxarythTridentUpgradeRecipe) FMLLoader.RECIPES.get(Identifier.fromNamespaceAndPath("faxarythmod", "faxaryth_trident_upgrade"));
		ItemStack base = new ItemStack(Items.TRIDENT);
		// Loyalty 3, impaling 2 and 7 damage: the result keeps the damage and impaling, and drops
		// loyalty.
		base.enchant(enchantment(Enchantments.LOYALTY), 3);
		base.enchant(enchantment(Enchantments.IMPALING), 2);
		base.setDamageValue(7);
		var input = new SmithingRecipeInput(new ItemStack(ModItems.UPGRADE_TEMPLATE.get()), base, new ItemStack(ModItems.FAXARYTH_INGOT.get()));
		assertTrue(recipe.matches(input));
		ItemStack result = recipe.assemble(input);
		assertTrue(result.is(ModItems.TRIDENT.get()) && result.getDamageValue() == 7);
		assertEquals(List.of(enchantment(Enchantments.IMPALING)), List.copyOf(EnchantmentHelper.getEnchantmentsForCrafting(result).keySet()));

		// A vanilla transform built from the same ingredients supplies the placement info and
		// display that the custom recipe must equal.
		var vanilla = new SmithingTransformRecipe(new Recipe.CommonInfo(true), recipe.templateIngredient(), recipe.baseIngredient(),
				recipe.additionIngredient(), new ItemStackTemplate(ModItems.TRIDENT.get(), 1));
		assertEquals(List.of(Ingredient.of(Items.TRIDENT), vanilla.placementInfo(), vanilla.display()),
				List.of(recipe.baseIngredient(), recipe.placementInfo(), recipe.display()));
		assertEquals(recipe.display(), roundTrip(recipe).display());
		// Empty template and addition ingredients check that the codec carries absent optional
		// ingredients.
		var bare = new FaxarythTridentUpgradeRecipe(new Recipe.CommonInfo(false), Optional.empty(), recipe.baseIngredient(),
				Optional.empty(), new ItemStackTemplate(ModItems.TRIDENT.get(), 1));
		assertEquals(bare.display(), roundTrip(bare).display());
	}

	@Test
	void theTemplatesTooltipReadsTheLanguageFile() {
		var template = (SmithingTemplateItem) ModItems.UPGRADE_TEMPLATE.get();
		List<Component> tooltip = new ArrayList<>();
		template.appendHoverText(new ItemStack(template), tooltip);
		assertEquals(List.of("Trident", "Faxaryth Ingot", "Add a trident", "Add a faxaryth ingot"), tooltip.stream().map(Component::getString).toList());
		assertEquals(List.of(ChatFormatting.BLUE, ChatFormatting.BLUE, ChatFormatting.WHITE), tooltip.stream().map(Component::style).toList().subList(0, 3));
		// The addition slot shows only the vanilla ingot icon, and the base slot's icons include
		// the sword's.
		assertEquals(List.of(Identifier.withDefaultNamespace("container/slot/ingot")), template.getAdditionalSlotEmptyIcons());
		assertTrue(template.getBaseSlotEmptyIcons().contains(Identifier.withDefaultNamespace("container/slot/sword")));
	}

	@Test
	void endCityTreasureGetsOneTemplateOnTopOfItsRoll() {
		// Each table rolls a single arrow. The template is appended after it only for end city
		// treasure, and the dungeon table keeps its lone arrow.
		for (String table : List.of("chests/end_city_treasure", "chests/simple_dungeon")) {
			Identifier id = Identifier.withDefaultNamespace(table);
			var loot = new LootTable(id, List.of(Items.ARROW)).getRandomItems(new LootContext(world.level, RandomSource.create(), id));
			assertEquals(table.startsWith("chests/end") ? List.of(Items.ARROW, ModItems.UPGRADE_TEMPLATE.get()) : List.of(Items.ARROW),
					loot.stream().map(ItemStack::getItem).toList());
		}
	}

	@Test
	void thePlacementPicksEachEndStoneOfAColumnAlike() {
		var placement = Registry.of(Registries.PLACEMENT_MODIFIER_TYPE).getValue(Identifier.fromNamespaceAndPath("faxarythmod", "end_stone"))
				.decode(new com.google.gson.JsonObject());
		// The context spans heights from -64 to 320.
		var context = new PlacementContext(world.level, -64, 320);
		int[] picks = new int[3];
		// Seed 1 makes the 3000 runs repeatable.
		RandomSource random = RandomSource.create(1L);
		List<BlockPos> none = new ArrayList<>();
		// With no end stone in the column, the modifier yields no position.
		placement.modify(context, random, new BlockPos(5, 0, 5), none::add);
		assertEquals(List.of(), none);
		// End stone at y 10, 20 and 30 under stone at 40. Each pick lands in picks at y / 10 - 1,
		// that is 0, 1 or 2. A pick of the stone at 40 would index 3 and throw.
		for (int y : new int[] {10, 20, 30}) {
			world.level.setBlock(new BlockPos(5, y, 5), Blocks.END_STONE.defaultBlockState(), 3);
		}
		world.level.setBlock(new BlockPos(5, 40, 5), Blocks.STONE.defaultBlockState(), 3);
		for (int run = 0; run < 3000; run++) {
			placement.modify(context, random, new BlockPos(5, 0, 5), pos -> picks[pos.getY() / 10 - 1]++);
		}
		for (int count : picks) {
			// Three candidates over 3000 runs expect about 1000 each; the band from 850 to 1150
			// allows for chance.
			assertTrue(count > 850 && count < 1150, "picked " + count + " of 3000");
		}
	}
}
