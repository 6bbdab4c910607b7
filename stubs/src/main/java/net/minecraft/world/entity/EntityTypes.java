// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.level.Level;

public final class EntityTypes {
	public static final EntityType<Cow> COW = register("cow", Cow::new, 0.9F, 1.4F, 1.3F);
	public static final EntityType<Arrow> ARROW = register("arrow", Arrow::new, 0.5F, 0.5F, 0.13F);
	/**
	 * PLAYER has no factory, so create on it throws a NullPointerException here, while the game's
	 * create returns null for players.
	 */
	public static final EntityType<Player> PLAYER = register("player", null, 0.6F, 1.8F, 1.62F);

	private EntityTypes() {
	}

	private static <T extends Entity> EntityType<T> register(String name, BiFunction<EntityType<T>, Level, T> factory,
			float width, float height, float eyeHeight) {
		return Registry.register(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name),
				new EntityType<>(factory, width, height, eyeHeight));
	}
}
