// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.AttackRange;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.KineticWeapon;
import net.minecraft.world.item.component.PiercingWeapon;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.UseEffects;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Repairable;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
	public static final Identifier BASE_ATTACK_DAMAGE_ID = Identifier.withDefaultNamespace("base_attack_damage");
	public static final Identifier BASE_ATTACK_SPEED_ID = Identifier.withDefaultNamespace("base_attack_speed");
	private final Map<DataComponentType<?>, Object> components;

	public Item(Properties properties) {
		components = Map.copyOf(properties.components);
	}

	public Map<DataComponentType<?>, Object> components() {
		return components;
	}

	@Override
	public Item asItem() {
		return this;
	}

	/**
	 * The base use here returns PASS whatever the item's components are, and getUseDuration is
	 * always 0. In Minecraft, the base item equips items that have an equippable component, starts
	 * eating consumables and takes the use time from those components.
	 */
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
	}

	public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		return false;
	}

	public void onStopUsing(ItemStack stack, LivingEntity entity, int count) {
	}

	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return 0;
	}

	public boolean canApplyAtEnchantingTable(ItemStack stack, Holder<Enchantment> enchantment) {
		return enchantment.value().canEnchant(stack);
	}

	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		return true;
	}

	public static class Properties {
		private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
		private ResourceKey<Item> id;

		public Properties() {
			components.put(DataComponents.MAX_STACK_SIZE, 64);
		}

		/**
		 * The id is stored here but never read, so an Item built without setId still works.
		 * Minecraft throws when an Item is made from properties that have no id.
		 */
		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public <T> Properties component(DataComponentType<T> type, T value) {
			components.put(type, value);
			return this;
		}

		public Properties durability(int maxDamage) {
			return component(DataComponents.MAX_DAMAGE, maxDamage).component(DataComponents.DAMAGE, 0).component(DataComponents.MAX_STACK_SIZE, 1);
		}

		public Properties fireResistant() {
			return component(DataComponents.FIRE_RESISTANT, true);
		}

		public Properties enchantable(int value) {
			return component(DataComponents.ENCHANTABLE, new Enchantable(value));
		}

		public Properties repairable(TagKey<Item> items) {
			return component(DataComponents.REPAIRABLE, new Repairable(items));
		}

		public Properties attributes(ItemAttributeModifiers modifiers) {
			return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers);
		}

		private Properties material(ToolMaterial material) {
			return durability(material.durability()).repairable(material.repairItems()).enchantable(material.enchantmentValue());
		}

		private Properties tool(ToolMaterial material, float attackDamage, float attackSpeed, float miningSpeed, int damagePerAttack) {
			return material(material)
					.attributes(ItemAttributeModifiers.builder()
							.add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID,
									attackDamage + material.attackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
							.add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, attackSpeed,
									AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
							.build())
					.component(DataComponents.TOOL, new Tool(material.incorrectBlocksForDrops(), miningSpeed, 1))
					.component(DataComponents.WEAPON, new Weapon(damagePerAttack));
		}

		public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
			return tool(material, attackDamage, attackSpeed, 1.0F, 1);
		}

		public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
			return tool(material, attackDamage, attackSpeed, material.speed(), 2);
		}

		public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) {
			return tool(material, attackDamage, attackSpeed, material.speed(), 2);
		}

		public Properties shovel(ToolMaterial material, float attackDamage, float attackSpeed) {
			return tool(material, attackDamage, attackSpeed, material.speed(), 2);
		}

		public Properties hoe(ToolMaterial material, float attackDamage, float attackSpeed) {
			return tool(material, attackDamage, attackSpeed, material.speed(), 2);
		}

		public Properties spear(ToolMaterial material, float attackDamage, float attackSpeed) {
			return tool(material, attackDamage, attackSpeed, 1.0F, 1)
					.component(DataComponents.ATTACK_RANGE, new AttackRange(2.0F, 4.5F, 2.0F, 6.5F, 0.125F))
					.component(DataComponents.PIERCING_WEAPON, new PiercingWeapon(true, false))
					.component(DataComponents.KINETIC_WEAPON, new KineticWeapon(8, new KineticWeapon.Condition(50, 7.0F),
							new KineticWeapon.Condition(110, 5.1F), new KineticWeapon.Condition(175, 4.6F), 1.2F))
					.component(DataComponents.ATTACK_ANIMATION, new SwingAnimation(SwingAnimationType.STAB, 23))
					.component(DataComponents.USE_EFFECTS, new UseEffects(true, false, 1.0F));
		}

		public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
			ItemAttributeModifiers.Builder modifiers = ItemAttributeModifiers.builder();
			Identifier id = Identifier.withDefaultNamespace("armor." + type.name().toLowerCase());
			modifiers.add(Attributes.ARMOR, new AttributeModifier(id, material.defense().get(type), AttributeModifier.Operation.ADD_VALUE), type.getGroup());
			modifiers.add(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id, material.toughness(), AttributeModifier.Operation.ADD_VALUE), type.getGroup());
			if (material.knockbackResistance() > 0.0F) {
				modifiers.add(Attributes.KNOCKBACK_RESISTANCE, new AttributeModifier(id, material.knockbackResistance(),
						AttributeModifier.Operation.ADD_VALUE), type.getGroup());
			}
			return durability(type.getDurability(material.durability())).repairable(material.repairIngredient())
					.enchantable(material.enchantmentValue()).attributes(modifiers.build())
					.component(DataComponents.EQUIPPABLE, new Equippable(type.getSlot(), material.equipSound(), material.assetId()));
		}
	}
}
