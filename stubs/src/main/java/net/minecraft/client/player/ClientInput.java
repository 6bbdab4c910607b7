// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.player;

/** The movement input of a tick, from -1 to 1 when no one boosts it. */
public class ClientInput {
	public float forwardImpulse;
	public float leftImpulse;
}
