// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.network.protocol;

public enum PacketFlow {
	SERVERBOUND, CLIENTBOUND
}
