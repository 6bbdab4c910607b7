// Stand-in for Mojang's libraries, to build and run faxarythmod without the game.
package com.mojang.serialization;

import com.google.gson.JsonObject;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;
import java.util.function.Supplier;

/** Reads a value from the fields of a JSON object. */
public abstract class MapCodec<T> {
	public abstract T decode(JsonObject json);

	public static <T> MapCodec<T> of(Function<JsonObject, T> decoder) {
		return new MapCodec<>() {
			@Override
			public T decode(JsonObject json) {
				return decoder.apply(json);
			}
		};
	}

	public static <T> MapCodec<T> unit(Supplier<T> value) {
		return of(json -> value.get());
	}

	/**
	 * Drops the getter, which the library uses to encode.
	 */
	public <O> RecordCodecBuilder<O, T> forGetter(Function<O, T> getter) {
		return new RecordCodecBuilder<>(this);
	}

	public Codec<T> codec() {
		return json -> decode(json.getAsJsonObject());
	}
}
