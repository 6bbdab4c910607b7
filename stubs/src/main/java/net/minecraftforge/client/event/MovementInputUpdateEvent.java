// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.client.event;

import net.minecraft.client.player.ClientInput;
import net.minecraft.world.entity.player.Player;

/** Lets mods change a player's movement input for the tick. */
public record MovementInputUpdateEvent(Player getEntity, ClientInput getInput) {
}
