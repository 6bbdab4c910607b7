// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.network;

public enum NetworkDirection {
	/**
	 * Only the two play directions, where Forge has more.
	 */
	PLAY_TO_SERVER, PLAY_TO_CLIENT
}
