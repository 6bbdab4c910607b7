// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.core.particles;

/**
 * This is empty here, while Minecraft's interface requires getType().
 */
public interface ParticleOptions {
}
