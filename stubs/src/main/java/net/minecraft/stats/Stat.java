// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
