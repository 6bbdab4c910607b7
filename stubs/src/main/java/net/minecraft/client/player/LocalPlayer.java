// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;

/** The client's own player. */
public class LocalPlayer extends AbstractClientPlayer {
	public final ClientInput input = new ClientInput();

	public LocalPlayer(ClientLevel level, GameProfile profile) {
		super(level, profile);
	}
}
