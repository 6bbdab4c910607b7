/*
 * Multiplies hurt damage by 1.5 on the server when the direct source is an arrow whose persistent
 * data holds the marker key named in FaxarythBowItem; other damage is left alone.
 */
package pl.solsanex.faxarythmod.combat;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pl.solsanex.faxarythmod.item.FaxarythBowItem;

@Mod.EventBusSubscriber(modid = "faxarythmod")
public final class FaxarythBowEvents {

	/**
	 * A missing marker reads as false, and a null or non-arrow source fails the instanceof test.
	 */
	private static boolean isFaxarythArrow(Entity source) {
		return source instanceof AbstractArrow arrow
				&& arrow.getPersistentData().getBooleanOr(FaxarythBowItem.ARROW_MARKER, false);
	}

    @SubscribeEvent(priority = 64)
	public static void increaseArrowDamage(LivingHurtEvent event) {
		if (event.getEntity().level().isClientSide() || !isFaxarythArrow(event.getSource().getDirectEntity())) {
            return;
        }

        // Example: 8.0 damage becomes 12.0.
        event.setAmount(event.getAmount() * 1.5F);
    }
}
