// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.common;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class ForgeHooks {
	private ForgeHooks() {
	}

	public static boolean onPlayerAttackTarget(Player player, Entity target) {
		// Only the event can cancel here; Forge also asks the held item's onLeftClickEntity.
		return !BusGroup.DEFAULT.post(new AttackEntityEvent(player, target));
	}
}
