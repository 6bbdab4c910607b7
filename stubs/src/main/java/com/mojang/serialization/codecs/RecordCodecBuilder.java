// Stand-in for Mojang's libraries, to build and run faxarythmod without the game.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

/** One field of a record's codec; a group of them builds the record. */
public final class RecordCodecBuilder<O, F> {
	final MapCodec<F> field;

	public RecordCodecBuilder(MapCodec<F> field) {
		this.field = field;
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
		return builder.apply(new Instance<>()).field;
	}

	public static final class Instance<O> {
		public <A> Products.P1<O, A> group(RecordCodecBuilder<O, A> a) {
			return new Products.P1<>(a.field);
		}

		public <A, B, C, D, E> Products.P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
				RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
			return new Products.P5<>(a.field, b.field, c.field, d.field, e.field);
		}
	}
}
