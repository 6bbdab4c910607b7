// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** The damage about to come off an entity's health, after the hurt event; a listener returning true cancels it. */
public record LivingDamageEvent(LivingEntity getEntity, DamageSource getSource, float getAmount) {
}
