// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** An entity is about to be knocked back; a listener returning true cancels it. */
public record LivingKnockBackEvent(LivingEntity getEntity, float getStrength, double getRatioX, double getRatioZ) {
}
