// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public record ServerStoppedEvent(MinecraftServer getServer) {
}
