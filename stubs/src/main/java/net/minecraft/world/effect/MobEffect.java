// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.effect;

/** A kind of status effect, named by its key. */
public interface MobEffect {
}
