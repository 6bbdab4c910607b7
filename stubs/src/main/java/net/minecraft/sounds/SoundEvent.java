// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
