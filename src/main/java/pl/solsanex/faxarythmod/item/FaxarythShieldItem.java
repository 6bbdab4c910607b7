package pl.solsanex.faxarythmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;

public final class FaxarythShieldItem extends ShieldItem {
    /**
     * Six times the vanilla shield's 336 durability, repaired like the rest of the faxaryth gear.
     */
    public FaxarythShieldItem(Item.Properties properties) {
        // 336 * 6 = 2016 uses. Set after the caller's properties, so it replaces any durability
        // they carried.
        super(properties.durability(336 * 6).repairable(FaxarythTier.REPAIR_ITEMS));
    }
}
