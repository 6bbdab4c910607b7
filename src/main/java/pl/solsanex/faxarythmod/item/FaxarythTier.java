/*
 * Tool material for faxaryth tools, tied to data through two tags. Its tools cannot correctly
 * harvest blocks in incorrect_for_faxaryth_tool, and repairs use items in faxaryth_ingots, a tag
 * the armour material also reuses.
 */
package pl.solsanex.faxarythmod.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.block.Block;

public final class FaxarythTier {
    public static final TagKey<Item> REPAIR_ITEMS = TagKey.create(
        Registries.ITEM,
        Identifier.fromNamespaceAndPath("faxarythmod", "faxaryth_ingots")
    );
    public static final TagKey<Block> INCORRECT_BLOCKS = TagKey.create(
        Registries.BLOCK,
        Identifier.fromNamespaceAndPath("faxarythmod", "incorrect_for_faxaryth_tool")
    );

    /**
     * Three times netherite durability, mining speed 12, an attack bonus of 5 added to each tool's
     * own damage, and netherite enchantability.
     */
    public static final ToolMaterial INSTANCE = new ToolMaterial(
        INCORRECT_BLOCKS,
        ToolMaterial.NETHERITE.durability() * 3,
        12.0F,
        5.0F,
        ToolMaterial.NETHERITE.enchantmentValue(),
        REPAIR_ITEMS
    );

    private FaxarythTier() {
    }
}
