// Stand-in for Mojang's libraries, to build and run faxarythmod without the game.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.Optional;
import java.util.function.Function;

/** Reads a value from JSON; a malformed input throws. */
public interface Codec<T> {
	T decode(JsonElement json);

	static <T> Codec<T> of(Function<JsonElement, T> decoder) {
		return decoder::apply;
	}

	default MapCodec<T> fieldOf(String name) {
		return MapCodec.of(json -> {
			if (!json.has(name)) {
				throw new IllegalArgumentException("Missing field " + name);
			}
			return decode(json.get(name));
		});
	}

	default MapCodec<Optional<T>> optionalFieldOf(String name) {
		return MapCodec.of(json -> json.has(name) ? Optional.of(decode(json.get(name))) : Optional.empty());
	}
}
