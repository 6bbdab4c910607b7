// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public final class RegistryAccess {
	public static final RegistryAccess INSTANCE = new RegistryAccess();

	public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) {
		return Registry.of(key);
	}
}
