// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.equipment;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;

public final class ArmorMaterials {
	/**
	 * Defense covers four pieces, while the game's netherite also sets a body armor defense.
	 */
	public static final ArmorMaterial NETHERITE = new ArmorMaterial(37,
			Map.of(ArmorType.HELMET, 3, ArmorType.CHESTPLATE, 8, ArmorType.LEGGINGS, 6, ArmorType.BOOTS, 3),
			15, SoundEvents.ARMOR_EQUIP_NETHERITE, 3.0F, 0.1F,
			TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("repairs_netherite_armor")), EquipmentAssets.NETHERITE);

	private ArmorMaterials() {
	}
}
