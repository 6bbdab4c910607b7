// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Members come only from bind here; the game loads tags from data.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
	private static final Map<TagKey<?>, Set<Object>> CONTENTS = new HashMap<>();

	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
		return new TagKey<>(registry, location);
	}

	public void bind(T value) {
		CONTENTS.computeIfAbsent(this, key -> new HashSet<>()).add(value);
	}

	public boolean contains(T value) {
		return CONTENTS.getOrDefault(this, Set.of()).contains(value);
	}
}
