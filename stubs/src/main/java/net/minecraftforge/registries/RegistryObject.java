// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

/** An entry that exists once its register has run. */
public final class RegistryObject<T> implements Supplier<T> {
	private final Identifier id;
	T value;

	RegistryObject(Identifier id) {
		this.id = id;
	}

	public Identifier getId() {
		return id;
	}

	@Override
	public T get() {
		if (value == null) {
			// Forge throws NullPointerException here instead.
			throw new IllegalStateException("Registry object " + id + " is not registered yet");
		}
		return value;
	}
}
