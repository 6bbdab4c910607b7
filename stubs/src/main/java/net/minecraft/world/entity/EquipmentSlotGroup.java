// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.entity;

import java.util.Set;

public enum EquipmentSlotGroup {
	ANY(EquipmentSlot.values()),
	MAINHAND(EquipmentSlot.MAINHAND),
	OFFHAND(EquipmentSlot.OFFHAND),
	HAND(EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND),
	FEET(EquipmentSlot.FEET),
	LEGS(EquipmentSlot.LEGS),
	CHEST(EquipmentSlot.CHEST),
	HEAD(EquipmentSlot.HEAD),
	ARMOR(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD);

	private final Set<EquipmentSlot> slots;

	EquipmentSlotGroup(EquipmentSlot... slots) {
		this.slots = Set.of(slots);
	}

	public boolean test(EquipmentSlot slot) {
		return slots.contains(slot);
	}
}
