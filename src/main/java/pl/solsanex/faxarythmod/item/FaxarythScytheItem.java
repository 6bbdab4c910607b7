package pl.solsanex.faxarythmod.item;

import net.minecraft.world.item.Item;

/** A melee item on the sword properties that ModItems hands it; its swing lives in ScytheCombat. */
public final class FaxarythScytheItem extends Item {
    /**
     * Adds nothing of its own; all the behaviour comes from the properties passed in.
     */
    public FaxarythScytheItem(Item.Properties properties) {
        super(properties);
    }
}
