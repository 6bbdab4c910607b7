/*
 * Smithing template item that describes its upgrade through translated tooltip lines, the first
 * two shown in blue. It also shows empty-slot icons: the base slot cycles through five tool
 * sprites and four armour sprites, and the addition slot shows an ingot sprite.
 */
package pl.solsanex.faxarythmod.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SmithingTemplateItem;

public final class FaxarythTemplateItem extends SmithingTemplateItem {
    public FaxarythTemplateItem(Item.Properties properties) {
        super(
            Component.translatable("upgrade.faxarythmod.applies_to").withStyle(ChatFormatting.BLUE),
            Component.translatable("upgrade.faxarythmod.ingredients").withStyle(ChatFormatting.BLUE),
            Component.translatable("upgrade.faxarythmod.base_slot"),
            Component.translatable("upgrade.faxarythmod.addition_slot"),
            List.of(
                icon("sword"),
                icon("pickaxe"),
                icon("axe"),
                icon("shovel"),
                icon("hoe"),
                icon("helmet"),
                icon("chestplate"),
                icon("leggings"),
                icon("boots")
            ),
            List.of(icon("ingot")),
            properties
        );
    }

    /**
     * Builds a sprite id in the default minecraft namespace; for example "helmet" gives
     * minecraft:container/slot/helmet, so these icons reuse the vanilla empty-slot textures.
     */
    private static Identifier icon(String name) {
        return Identifier.withDefaultNamespace("container/slot/" + name);
    }
}
