// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft;

public enum ChatFormatting {
	WHITE, GRAY, BLUE
}
