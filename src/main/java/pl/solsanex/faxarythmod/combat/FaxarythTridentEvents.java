/*
 * Cancels an anvil update when the left slot holds the mod's trident and FaxarythTridentItem
 * reports forbidden enchantments on the right item; returning true is the cancel.
 */
package pl.solsanex.faxarythmod.combat;

import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pl.solsanex.faxarythmod.item.FaxarythTridentItem;
import pl.solsanex.faxarythmod.item.ModItems;

@Mod.EventBusSubscriber(modid = "faxarythmod")
public final class FaxarythTridentEvents {

	@SubscribeEvent
	public static boolean preventForbiddenAnvilEnchantments(AnvilUpdateEvent event) {
		return event.getLeft().is(ModItems.TRIDENT.get())
				&& FaxarythTridentItem.hasForbiddenEnchantments(event.getRight());
	}
}
