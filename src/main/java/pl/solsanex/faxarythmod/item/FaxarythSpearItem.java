package pl.solsanex.faxarythmod.item;

import net.minecraft.world.item.Item;

public final class FaxarythSpearItem extends Item {
    /**
     * Built by the same spear helper as the netherite spear, so its reach, charge, piercing, stab
     * and use effects are the native ones; 2 plus the tier's 5 and the base 1 gives 8 damage.
     */
    public FaxarythSpearItem(Item.Properties properties) {
        super(properties.spear(FaxarythTier.INSTANCE, 2.0F, -2.8F));
    }
}
