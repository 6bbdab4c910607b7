// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
	private EnchantmentHelper() {
	}

	public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
		return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment);
	}

	public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
		return stack.getOrDefault(componentType(stack), ItemEnchantments.EMPTY);
	}

	public static void updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> update) {
		ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(getEnchantmentsForCrafting(stack));
		update.accept(mutable);
		stack.set(componentType(stack), mutable.toImmutable());
	}

	private static DataComponentType<ItemEnchantments> componentType(ItemStack stack) {
		return stack.has(DataComponents.STORED_ENCHANTMENTS) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS;
	}

	public static float getDamageBonus(ItemStack weapon, Entity target) {
		float bonus = 0.0F;
		// Reads stored enchantments when the stack has them, so an enchanted book adds damage
		// here, while the game counts only applied enchantments toward attack bonuses.
		for (Map.Entry<Holder<Enchantment>, Integer> entry : getEnchantmentsForCrafting(weapon).entrySet()) {
			bonus += entry.getKey().value().damageBonus(entry.getValue(), target);
		}
		return bonus;
	}

	public static float getKnockbackBonus(ItemStack weapon) {
		float bonus = 0.0F;
		for (Map.Entry<Holder<Enchantment>, Integer> entry : getEnchantmentsForCrafting(weapon).entrySet()) {
			bonus += entry.getKey().value().knockbackBonus(entry.getValue());
		}
		return bonus;
	}

	/**
	 * Runs only the attacker's main-hand enchantments, while the game also runs the post-attack
	 * effects of the target's equipment.
	 */
	public static void doPostAttackEffects(ServerLevel level, Entity target, DamageSource source) {
		if (source.getEntity() instanceof LivingEntity attacker) {
			ItemStack weapon = attacker.getMainHandItem();
			for (Map.Entry<Holder<Enchantment>, Integer> entry : getEnchantmentsForCrafting(weapon).entrySet()) {
				entry.getKey().value().doPostAttack(level, entry.getValue(),
						new EnchantedItemInUse(weapon, EquipmentSlot.MAINHAND, attacker), target);
			}
		}
	}
}
