/*
 * Registers every faxaryth item through one deferred register: raw ore, ingot, upgrade template,
 * tools built from the faxaryth tool material, a trident and bow with hand-set stats, a shield,
 * and four armour pieces. Each supplier runs only when the register fires. The static
 * RegistryObject handles resolve only after register has attached ITEMS to the mod bus group and
 * registration has run.
 */
package pl.solsanex.faxarythmod.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Declared first because static fields initialise in order, and every later field and the
     * armor helper use ITEMS.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "faxarythmod");

    public static final RegistryObject<Item> RAW_FAXARYTH = ITEMS.register("raw_faxaryth", () -> new Item(properties("raw_faxaryth")));
    public static final RegistryObject<Item> FAXARYTH_INGOT = ITEMS.register("faxaryth_ingot", () -> new Item(properties("faxaryth_ingot")));
    public static final RegistryObject<Item> UPGRADE_TEMPLATE = ITEMS.register(
        "faxaryth_upgrade_smithing_template",
        () -> new FaxarythTemplateItem(properties("faxaryth_upgrade_smithing_template"))
    );

    /**
     * The tier bonus is added to the given damage, so the modifier here is 6 + 5 = 11, with attack
     * speed -2.4.
     */
    public static final RegistryObject<Item> SWORD = ITEMS.register(
        "faxaryth_sword",
        () -> new Item(equipmentProperties("faxaryth_sword").sword(FaxarythTier.INSTANCE, 6.0F, -2.4F))
    );

    public static final RegistryObject<Item> SCYTHE = ITEMS.register(
        "faxaryth_scythe",
        () -> new FaxarythScytheItem(equipmentProperties("faxaryth_scythe").sword(FaxarythTier.INSTANCE, 7.0F, -2.4F))
    );

    public static final RegistryObject<Item> SPEAR = ITEMS.register(
        "faxaryth_spear",
        () -> new FaxarythSpearItem(equipmentProperties("faxaryth_spear"))
    );

    /**
     * Not built from the tool material, so its durability and repair tag are copied from the tier
     * by hand. Damage 13 and speed -2.9 are main-hand modifiers under the base ids. The tool and
     * weapon components give it trident tool behaviour and one durability lost per hit.
     */
    public static final RegistryObject<Item> TRIDENT = ITEMS.register(
        "faxaryth_trident",
        () -> new FaxarythTridentItem(
            equipmentProperties("faxaryth_trident")
                .durability(FaxarythTier.INSTANCE.durability())
                .enchantable(1)
                .repairable(FaxarythTier.REPAIR_ITEMS)
                .attributes(ItemAttributeModifiers.builder()
                    .add(
                        Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, 13.0D, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND
                    )
                    .add(
                        Attributes.ATTACK_SPEED,
                        new AttributeModifier(Item.BASE_ATTACK_SPEED_ID, -2.9D, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND
                    )
                    .build())
                .component(DataComponents.TOOL, TridentItem.createToolProperties())
                .component(DataComponents.WEAPON, new Weapon(1))
        )
    );

    public static final RegistryObject<Item> PICKAXE = ITEMS.register(
        "faxaryth_pickaxe",
        () -> new Item(equipmentProperties("faxaryth_pickaxe").pickaxe(FaxarythTier.INSTANCE, 1.0F, -2.8F))
    );

    public static final RegistryObject<Item> AXE = ITEMS.register(
        "faxaryth_axe",
        () -> new Item(equipmentProperties("faxaryth_axe").axe(FaxarythTier.INSTANCE, 7.0F, -3.0F))
    );

    public static final RegistryObject<Item> SHOVEL = ITEMS.register(
        "faxaryth_shovel",
        () -> new Item(equipmentProperties("faxaryth_shovel").shovel(FaxarythTier.INSTANCE, 1.5F, -3.0F))
    );

    /**
     * Hoe damage -5 cancels the tier's +5 bonus, leaving an attack damage modifier of 0.
     */
    public static final RegistryObject<Item> HOE = ITEMS.register(
        "faxaryth_hoe",
        () -> new Item(equipmentProperties("faxaryth_hoe").hoe(FaxarythTier.INSTANCE, -5.0F, 0.0F))
    );

    /**
     * Bow durability is a fixed number and is not derived from the tier.
     */
    public static final RegistryObject<Item> BOW = ITEMS.register(
        "faxaryth_bow",
        () -> new FaxarythBowItem(equipmentProperties("faxaryth_bow").durability(2304).enchantable(1).repairable(FaxarythTier.REPAIR_ITEMS))
    );

    /**
     * Uses plain properties, so unlike the other gear the shield is not made fire-resistant.
     */
    public static final RegistryObject<Item> SHIELD = ITEMS.register(
        "faxaryth_shield",
        () -> new FaxarythShieldItem(properties("faxaryth_shield"))
    );

    public static final RegistryObject<Item> HELMET = armor("faxaryth_helmet", ArmorType.HELMET);
    public static final RegistryObject<Item> CHESTPLATE = armor("faxaryth_chestplate", ArmorType.CHESTPLATE);
    public static final RegistryObject<Item> LEGGINGS = armor("faxaryth_leggings", ArmorType.LEGGINGS);
    public static final RegistryObject<Item> BOOTS = armor("faxaryth_boots", ArmorType.BOOTS);

    /**
     * Sets the item's registry key from the name it is registered under; item properties must
     * carry their id before the Item is constructed.
     */
    private static Item.Properties properties(String name) {
        return new Item.Properties().setId(ITEMS.key(name));
    }

    /**
     * Gear variant of properties that adds fire resistance, so the dropped item survives fire and
     * lava.
     */
    private static Item.Properties equipmentProperties(String name) {
        return properties(name).fireResistant();
    }

    /**
     * Registers one armour piece. The name serves as both registry name and item id, and
     * humanoidArmor takes the slot and defence from the material by type.
     */
    private static RegistryObject<Item> armor(String name, ArmorType type) {
        return ITEMS.register(name, () -> new Item(equipmentProperties(name).humanoidArmor(FaxarythArmorMaterial.INSTANCE, type)));
    }

    /**
     * Must be called during mod setup with the mod's bus group; without it none of these items are
     * registered and every RegistryObject here stays unresolved.
     */
    public static void register(BusGroup modBusGroup) {
        ITEMS.register(modBusGroup);
    }
}
