// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** A player attacks an entity; a listener returning true cancels the attack. */
public record AttackEntityEvent(Player getEntity, Entity getTarget) {
}
