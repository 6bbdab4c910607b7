// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.core.component;

import net.minecraft.world.item.SwingAnimation;
import net.minecraft.world.item.component.AttackRange;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.KineticWeapon;
import net.minecraft.world.item.component.PiercingWeapon;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.UseEffects;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.enchantment.Repairable;
import net.minecraft.world.item.equipment.Equippable;

/**
 * Each type here is a bare object with no id, codec or registry entry, told apart only by
 * identity, while Minecraft registers every component type under an id with codecs for saving and
 * networking.
 */
public final class DataComponents {
	public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>();
	public static final DataComponentType<Integer> MAX_DAMAGE = new DataComponentType<>();
	public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>();
	public static final DataComponentType<Boolean> FIRE_RESISTANT = new DataComponentType<>();
	public static final DataComponentType<Enchantable> ENCHANTABLE = new DataComponentType<>();
	public static final DataComponentType<Repairable> REPAIRABLE = new DataComponentType<>();
	public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>();
	public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = new DataComponentType<>();
	public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = new DataComponentType<>();
	public static final DataComponentType<Tool> TOOL = new DataComponentType<>();
	public static final DataComponentType<Weapon> WEAPON = new DataComponentType<>();
	public static final DataComponentType<Equippable> EQUIPPABLE = new DataComponentType<>();
	public static final DataComponentType<AttackRange> ATTACK_RANGE = new DataComponentType<>();
	public static final DataComponentType<KineticWeapon> KINETIC_WEAPON = new DataComponentType<>();
	public static final DataComponentType<PiercingWeapon> PIERCING_WEAPON = new DataComponentType<>();
	public static final DataComponentType<SwingAnimation> ATTACK_ANIMATION = new DataComponentType<>();
	public static final DataComponentType<UseEffects> USE_EFFECTS = new DataComponentType<>();

	private DataComponents() {
	}
}
