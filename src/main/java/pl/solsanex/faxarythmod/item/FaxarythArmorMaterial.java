/*
 * Defines the armour material for the faxaryth set. It takes netherite's enchantability, equip
 * sound, toughness and knockback resistance, and three times netherite's base durability. It sets
 * its own defence value for each piece, repairs with the faxaryth ingot tag it shares with the
 * tool material, and names an equipment asset key.
 */
package pl.solsanex.faxarythmod.item;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

public final class FaxarythArmorMaterial {
    /**
     * Key faxarythmod:faxaryth under the equipment asset root; the material passes it to worn
     * armour to pick the equipment model.
     */
    public static final ResourceKey<EquipmentAsset> ASSET = ResourceKey.create(
        EquipmentAssets.ROOT_ID,
        Identifier.fromNamespaceAndPath("faxarythmod", "faxaryth")
    );

    public static final ArmorMaterial INSTANCE = new ArmorMaterial(
        ArmorMaterials.NETHERITE.durability() * 3,
        Map.of(
            ArmorType.HELMET, 8,
            ArmorType.CHESTPLATE, 22,
            ArmorType.LEGGINGS, 16,
            ArmorType.BOOTS, 8
        ),
        ArmorMaterials.NETHERITE.enchantmentValue(),
        ArmorMaterials.NETHERITE.equipSound(),
        ArmorMaterials.NETHERITE.toughness(),
        ArmorMaterials.NETHERITE.knockbackResistance(),
        FaxarythTier.REPAIR_ITEMS,
        ASSET
    );

    private FaxarythArmorMaterial() {
    }
}
