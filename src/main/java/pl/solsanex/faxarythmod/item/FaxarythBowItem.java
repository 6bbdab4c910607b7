/*
 * Bow that marks every arrow it fires with a persistent-data flag, so the arrow can later be
 * identified as shot from this bow.
 */
package pl.solsanex.faxarythmod.item;

import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class FaxarythBowItem extends BowItem {
    public static final String ARROW_MARKER = "faxarythmod:bow_arrow";

    public FaxarythBowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public AbstractArrow customArrow(AbstractArrow arrow, ItemStack projectile, ItemStack weapon) {
        // Stored on the arrow entity itself, so the flag travels with the arrow after it leaves
        // the weapon.
        arrow.getPersistentData().putBoolean(ARROW_MARKER, true);
        return arrow;
    }
}
