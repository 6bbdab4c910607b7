// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;

/**
 * The game also has a BODY type for animal armor, but this stub has only the four player pieces.
 */
public enum ArmorType {
	HELMET(EquipmentSlot.HEAD, EquipmentSlotGroup.HEAD, 11),
	CHESTPLATE(EquipmentSlot.CHEST, EquipmentSlotGroup.CHEST, 16),
	LEGGINGS(EquipmentSlot.LEGS, EquipmentSlotGroup.LEGS, 15),
	BOOTS(EquipmentSlot.FEET, EquipmentSlotGroup.FEET, 13);

	private final EquipmentSlot slot;
	private final EquipmentSlotGroup group;
	private final int durabilityMultiplier;

	ArmorType(EquipmentSlot slot, EquipmentSlotGroup group, int durabilityMultiplier) {
		this.slot = slot;
		this.group = group;
		this.durabilityMultiplier = durabilityMultiplier;
	}

	public EquipmentSlot getSlot() {
		return slot;
	}

	public EquipmentSlotGroup getGroup() {
		return group;
	}

	public int getDurability(int baseDurability) {
		return baseDurability * durabilityMultiplier;
	}
}
