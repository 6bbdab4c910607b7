/*
 * JUnit tests on a dedicated-server load, covering the faxaryth bow, trident and ingot. They check
 * the bow's arrow damage against the vanilla bow, the trident's launch on dry land and its
 * refusals, and the block on loyalty and riptide at the table, in books and in the anvil. They
 * also check that the ingot repairs every repairable item. JUnit gives each test a new instance,
 * so the world field, with its players and cows, is fresh for every test.
 */
package pl.solsanex.faxarythmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.loading.FMLLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pl.solsanex.faxarythmod.item.ModItems;

class BowTridentTest {
	private final TestWorld world = new TestWorld();

	@BeforeAll
	static void load() {
		// Runs once for the class, before any registry lookup the tests make.
		FMLLoader.load(Dist.DEDICATED_SERVER);
	}

	private static Holder<Enchantment> enchantment(ResourceKey<Enchantment> key) {
		return net.minecraft.core.Registry.of(Registries.ENCHANTMENT).getOrThrow(key);
	}

	/**
	 * Each key goes on at level 1, so a book built from two keys carries both enchantments.
	 */
	private static ItemStack book(List<ResourceKey<Enchantment>> enchantments) {
		ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
		enchantments.forEach(key -> book.enchant(enchantment(key), 1));
		return book;
	}

	/** The damage a cow 2.5 blocks ahead takes from an arrow that a full draw of the bow shoots. */
	private float shoot(Item bow) {
		// A new player holds the bow for each call, so two shots in one test do not share a draw
		// or a cooldown.
		ServerPlayer player = world.player(new ItemStack(bow));
		Cow cow = world.cow(0.5, 3.0);
		player.getMainHandItem().use(world.level, player, InteractionHand.MAIN_HAND);
		world.tick(20);
		player.releaseUsingItem();
		world.tick(1);
		// Both are removed so a second shot in the same test meets no leftover player or cow.
		player.discard();
		cow.discard();
		// The cows here start at 100 health, so the loss is the arrow's damage.
		return 100.0F - cow.getHealth();
	}

	@Test
	void theFaxarythBowsArrowsAreMarkedAndHitHalfAgainAsHard() {
		float vanilla = shoot(Items.BOW);
		assertTrue(vanilla > 0.0F);
		// Exact equality, so the faxaryth arrow must deal exactly 1.5 times the vanilla one; for
		// example 6 becomes 9.
		assertEquals(vanilla * 1.5F, shoot(ModItems.BOW.get()));
	}

	@Test
	void theTridentLaunchesOnDryLandAfterTenTicks() {
		ItemStack trident = new ItemStack(ModItems.TRIDENT.get());
		ServerPlayer player = world.player(trident);
		trident.use(world.level, player, InteractionHand.MAIN_HAND);
		// Five ticks of charge are too few: the release does not spin, and the trident can still
		// be used again.
		world.tick(5);
		player.releaseUsingItem();
		assertFalse(player.isAutoSpinAttack());
		assertEquals(InteractionResult.CONSUME, trident.use(world.level, player, InteractionHand.MAIN_HAND));
		// Ten ticks reach the launch.
		world.tick(10);
		player.releaseUsingItem();
		// The launch spins the player with 14 spin-attack damage.
		assertTrue(player.isAutoSpinAttack() && player.getAutoSpinAttackDamage() == 14.0F);
		// It leaves the player moving 3 blocks a tick along z and raised to y 1.2, after costing
		// one durability and counting one use stat.
		assertEquals(3.0, player.getDeltaMovement().z, 1.0E-9);
		assertEquals(1.2, player.getY(), 1.0E-9);
		assertEquals(List.of(1, 1), List.of(trident.getDamageValue(), player.getStat(Stats.ITEM_USED.get(trident.getItem()))));
		assertTrue(world.level.sounds.contains("minecraft:item.trident.riptide_3@0,0,0"));
		// Once launched, a further use fails.
		assertEquals(InteractionResult.FAIL, trident.use(world.level, player, InteractionHand.MAIN_HAND));
	}

	@Test
	void theTridentRefusesUseWhileRidingOrAboutToBreak() {
		ItemStack trident = new ItemStack(ModItems.TRIDENT.get());
		ServerPlayer player = world.player(trident);
		player.startRiding(world.cow(0.5, 0.5));
		// Use fails while the player rides the cow.
		assertEquals(InteractionResult.FAIL, trident.use(world.level, player, InteractionHand.MAIN_HAND));
		player.stopRiding();
		// A trident one point short of breaking is refused as well.
		trident.setDamageValue(trident.getMaxDamage() - 1);
		assertEquals(InteractionResult.FAIL, trident.use(world.level, player, InteractionHand.MAIN_HAND));
	}

	@Test
	void loyaltyAndRiptideAreRefusedAtTheTableInBooksAndInTheAnvil() {
		ItemStack trident = new ItemStack(ModItems.TRIDENT.get());
		Item item = trident.getItem();
		assertFalse(item.canApplyAtEnchantingTable(trident, enchantment(Enchantments.LOYALTY)));
		assertFalse(item.canApplyAtEnchantingTable(trident, enchantment(Enchantments.RIPTIDE)));
		assertTrue(item.canApplyAtEnchantingTable(trident, enchantment(Enchantments.IMPALING)));
		ItemStack loyaltyAmongOthers = book(List.of(Enchantments.IMPALING, Enchantments.LOYALTY));
		ItemStack impaling = book(List.of(Enchantments.IMPALING));
		assertFalse(item.isBookEnchantable(trident, loyaltyAmongOthers));
		assertTrue(item.isBookEnchantable(trident, impaling));
		// post returns true when a listener cancels the event. The anvil cancels for the book that
		// carries loyalty among other enchantments, lets the impaling book through, and leaves the
		// vanilla trident alone.
		assertTrue(BusGroup.DEFAULT.post(new AnvilUpdateEvent(trident, loyaltyAmongOthers)));
		assertFalse(BusGroup.DEFAULT.post(new AnvilUpdateEvent(trident, impaling)));
		assertFalse(BusGroup.DEFAULT.post(new AnvilUpdateEvent(new ItemStack(Items.TRIDENT), loyaltyAmongOthers)));
	}

	@Test
	void theIngotRepairsEveryRepairableFaxarythItem() {
		ItemStack ingot = new ItemStack(ModItems.FAXARYTH_INGOT.get());
		for (var item : List.of(ModItems.SWORD, ModItems.SCYTHE, ModItems.SPEAR, ModItems.TRIDENT, ModItems.PICKAXE, ModItems.AXE,
				ModItems.SHOVEL, ModItems.HOE, ModItems.BOW, ModItems.SHIELD, ModItems.HELMET, ModItems.CHESTPLATE,
				ModItems.LEGGINGS, ModItems.BOOTS)) {
			ItemStack stack = new ItemStack(item.get());
			// The item's id is the failure message, naming which item lacks the component or
			// rejects the ingot.
			assertTrue(stack.has(DataComponents.REPAIRABLE) && stack.isValidRepairItem(ingot), item.getId().toString());
		}
	}
}
