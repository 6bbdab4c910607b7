// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
	T value();

	ResourceKey<T> key();

	default boolean is(ResourceKey<T> key) {
		return key().equals(key);
	}

	record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
	}
}
