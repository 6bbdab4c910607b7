// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client;

public class Options {
	public final KeyMapping keySprint = new KeyMapping();
}
