// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item;

public enum SwingAnimationType {
	NONE, WHACK, STAB
}
