// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client;

/** A key, held down or not as whoever drives the client sets it. */
public class KeyMapping {
	private boolean down;

	public boolean isDown() {
		return down;
	}

	public void setDown(boolean down) {
		this.down = down;
	}
}
