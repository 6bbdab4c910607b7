// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.entity.player;

import net.minecraft.resources.Identifier;

public record PlayerSkin(Texture body, PlayerModelType model) {
	public record Texture(Identifier texturePath) {
	}
}
