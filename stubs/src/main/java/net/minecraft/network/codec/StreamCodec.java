// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.network.codec;

import com.mojang.serialization.codecs.Products;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** Writes a value to a buffer and reads it back. */
public interface StreamCodec<B, V> {
	V decode(B buffer);

	void encode(B buffer, V value);

	static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
		return new StreamCodec<>() {
			@Override
			public V decode(B buffer) {
				return decoder.apply(buffer);
			}

			@Override
			public void encode(B buffer, V value) {
				encoder.accept(buffer, value);
			}
		};
	}

	static <B, O, T1, T2, T3, T4, T5> StreamCodec<B, O> composite(
			StreamCodec<? super B, T1> codec1, Function<O, T1> getter1,
			StreamCodec<? super B, T2> codec2, Function<O, T2> getter2,
			StreamCodec<? super B, T3> codec3, Function<O, T3> getter3,
			StreamCodec<? super B, T4> codec4, Function<O, T4> getter4,
			StreamCodec<? super B, T5> codec5, Function<O, T5> getter5,
			Products.Function5<T1, T2, T3, T4, T5, O> build) {
		return of((buffer, value) -> {
			codec1.encode(buffer, getter1.apply(value));
			codec2.encode(buffer, getter2.apply(value));
			codec3.encode(buffer, getter3.apply(value));
			codec4.encode(buffer, getter4.apply(value));
			codec5.encode(buffer, getter5.apply(value));
		}, buffer -> build.apply(codec1.decode(buffer), codec2.decode(buffer), codec3.decode(buffer), codec4.decode(buffer), codec5.decode(buffer)));
	}
}
