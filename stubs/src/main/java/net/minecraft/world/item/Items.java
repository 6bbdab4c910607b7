// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class Items {
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item ARROW = register("arrow", new Item(new Item.Properties()));
	public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384).enchantable(1)));
	public static final Item SHIELD = register("shield", new ShieldItem(new Item.Properties().durability(336)));
	/**
	 * No attack damage, attack speed or tool component is set on this trident. Minecraft's trident
	 * carries all of them.
	 */
	public static final Item TRIDENT = register("trident", new TridentItem(new Item.Properties().durability(250).enchantable(1)));
	public static final Item NETHERITE_SPEAR = register("netherite_spear", new Item(new Item.Properties().spear(ToolMaterial.NETHERITE, 3.0F, -2.8F)));
	public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item(new Item.Properties()
			.component(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY)));

	private Items() {
	}

	private static Item register(String name, Item item) {
		return Registry.register(Registries.ITEM, Identifier.withDefaultNamespace(name), item);
	}

	public static Identifier key(Item item) {
		return Registry.of(Registries.ITEM).getKey(item);
	}
}
