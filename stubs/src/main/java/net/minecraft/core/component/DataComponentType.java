// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.core.component;

/** A kind of item data, compared by identity. */
public final class DataComponentType<T> {
}
