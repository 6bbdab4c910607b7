// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.equipment;

/** The worn look of a piece of equipment, named by its key. */
public interface EquipmentAsset {
}
