// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.gui.screens;

public class Screen {
}
