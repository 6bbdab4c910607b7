// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

/** The kind of damage, the entity that dealt it directly, and the one that caused it. */
public record DamageSource(ResourceKey<DamageType> type, Entity getDirectEntity, Entity getEntity) {
	public boolean is(ResourceKey<DamageType> other) {
		return type.equals(other);
	}
}
