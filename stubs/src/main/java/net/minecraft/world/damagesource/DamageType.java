// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.damagesource;

/** A kind of damage, named by its key. */
public interface DamageType {
}
