package pl.solsanex.faxarythmod.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import pl.solsanex.faxarythmod.combat.FaxarythSpearEvents;

public final class FaxarythSpearItem extends Item {
    /**
     * Built by the same spear helper as the netherite spear, so its reach, charge, piercing, stab
     * and use effects are the native ones; 2 plus the tier's 5 and the base 1 gives 8 damage.
     */
    public FaxarythSpearItem(Item.Properties properties) {
        super(properties.spear(FaxarythTier.INSTANCE, 2.0F, -2.8F));
    }

    /**
     * Holding use charges the spear; each use tick hands the ticks used so far to the charge.
     */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Without starting use, onUseTick never runs and the spear cannot charge.
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 72000 ticks is an hour at 20 ticks a second, so in practice use lasts until the key is
        // released.
        return 72000;
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (entity instanceof Player player) {
            // Ticks held so far is the full duration minus what remains. For example, 71990
            // remaining gives 10.
            FaxarythSpearEvents.charge(player, stack, getUseDuration(stack, entity) - remainingUseDuration);
        }
    }

    @Override
    public void onStopUsing(ItemStack stack, LivingEntity entity, int count) {
        if (entity instanceof Player player) {
            // Clears the charge whenever use ends. Only players were ever charged, so other
            // entities are skipped.
            FaxarythSpearEvents.stopCharge(player);
        }
    }
}
