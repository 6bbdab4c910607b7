// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.registries;

/** Fired on a mod's bus group when the registries take their entries. */
public record RegisterEvent() {
}
