// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.gametest.framework;

public class GameTestAssertException extends RuntimeException {
	public GameTestAssertException(String message) {
		super(message);
	}
}
