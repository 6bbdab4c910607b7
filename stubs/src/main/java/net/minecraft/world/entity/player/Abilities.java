// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean invulnerable;
	public boolean mayfly;
	public boolean instabuild;
}
