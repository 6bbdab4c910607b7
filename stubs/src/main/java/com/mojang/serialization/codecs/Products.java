// Stand-in for Mojang's libraries, to build and run faxarythmod without the game.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class Products {
	private Products() {
	}

	public record P1<O, A>(MapCodec<A> a) {
		/**
		 * The instance argument is ignored here, unlike in DataFixerUpper, where the instance
		 * combines the fields.
		 */
		public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function<A, O> build) {
			return new RecordCodecBuilder<>(MapCodec.of(json -> build.apply(a.decode(json))));
		}
	}

	public record P5<O, A, B, C, D, E>(MapCodec<A> a, MapCodec<B> b, MapCodec<C> c, MapCodec<D> d, MapCodec<E> e) {
		public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function5<A, B, C, D, E, O> build) {
			return new RecordCodecBuilder<>(MapCodec.of(json -> build.apply(a.decode(json), b.decode(json), c.decode(json), d.decode(json), e.decode(json))));
		}
	}

	public interface Function5<A, B, C, D, E, R> {
		R apply(A a, B b, C c, D d, E e);
	}
}
