// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

/** A player as a client sees it. */
public class AbstractClientPlayer extends Player {
	public final Set<PlayerModelPart> shownParts = EnumSet.allOf(PlayerModelPart.class);
	public PlayerSkin skin = new PlayerSkin(
			new PlayerSkin.Texture(Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png")), PlayerModelType.DEFAULT);

	public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
		super(level, profile);
	}

	public PlayerSkin getSkin() {
		return skin;
	}

	public boolean isModelPartShown(PlayerModelPart part) {
		return shownParts.contains(part);
	}

	/**
	 * This divides by a fixed six ticks, whereas the game uses the current swing duration, which
	 * effects such as Haste change.
	 */
	public float getAttackAnim(float partialTick) {
		return swinging ? Math.max(0.0F, swingTime + partialTick) / 6.0F : 0.0F;
	}
}
