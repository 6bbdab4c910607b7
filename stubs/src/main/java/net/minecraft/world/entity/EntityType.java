// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.level.Level;

/** A kind of entity: how to make one, its size and its eye height. */
public record EntityType<T extends Entity>(BiFunction<EntityType<T>, Level, T> factory, float width, float height, float eyeHeight) {
	public T create(Level level) {
		return factory.apply(this, level);
	}
}
