// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
	/**
	 * Minecraft's value for this is not zero.
	 */
	public static final int NO_OVERLAY = 0;

	private OverlayTexture() {
	}
}
