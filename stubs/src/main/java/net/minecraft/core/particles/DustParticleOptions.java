// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.core.particles;

/** A dust particle of an RGB colour and a size. */
public record DustParticleOptions(int color, float scale) implements ParticleOptions {
}
