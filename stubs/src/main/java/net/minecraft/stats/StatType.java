// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.stats;

public final class StatType<T> {
	public Stat<T> get(T value) {
		return new Stat<>(this, value);
	}
}
