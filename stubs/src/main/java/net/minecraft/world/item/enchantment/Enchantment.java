// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/** An enchantment's rules: the items it fits, and what it adds to an attack; the kinds that need more override the hooks. */
public class Enchantment {
	private final Predicate<ItemStack> supportedItems;

	public Enchantment(Predicate<ItemStack> supportedItems) {
		this.supportedItems = supportedItems;
	}

	public boolean canEnchant(ItemStack stack) {
		return supportedItems.test(stack);
	}

	public float damageBonus(int level, Entity target) {
		return 0.0F;
	}

	public float knockbackBonus(int level) {
		return 0.0F;
	}

	public void doPostAttack(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity target) {
	}

	public void doPostPiercingAttack(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity user) {
	}
}
