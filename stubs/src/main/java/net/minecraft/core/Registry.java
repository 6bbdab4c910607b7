// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** A registry of one kind of thing, by id; also the lookup that registryAccess() hands out. */
public final class Registry<T> {
	private static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>();
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new HashMap<>();

	private Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	@SuppressWarnings("unchecked")
	public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
		return (Registry<T>) ALL.computeIfAbsent(key, k -> new Registry<>(key));
	}

	/**
	 * This stub never freezes a registry, and a second value under the same id replaces the first,
	 * while Minecraft rejects a duplicate key.
	 */
	public static <T, V extends T> V register(ResourceKey<? extends Registry<T>> key, Identifier id, V value) {
		Registry<T> registry = of(key);
		Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
		registry.byId.put(id, holder);
		registry.byValue.put(value, holder);
		return value;
	}

	public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
		Holder.Reference<T> holder = byId.get(key.location());
		if (holder == null) {
			throw new NoSuchElementException("Missing " + key.location() + " in " + this.key.location());
		}
		return holder;
	}

	public T getValue(Identifier id) {
		Holder.Reference<T> holder = byId.get(id);
		return holder == null ? null : holder.value();
	}

	public Identifier getKey(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder == null ? null : holder.key().location();
	}

	public Holder.Reference<T> wrapAsHolder(T value) {
		return byValue.get(value);
	}

	public Collection<Holder.Reference<T>> listElements() {
		return byId.values();
	}
}
