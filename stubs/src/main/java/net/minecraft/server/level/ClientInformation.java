// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.server.level;

public record ClientInformation(String language, int viewDistance) {
	public static ClientInformation createDefault() {
		return new ClientInformation("en_us", 2);
	}
}
