// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
	private boolean marker;

	public ArmorStand(EntityType<ArmorStand> type, Level level) {
		super(type, level);
	}

	public boolean isMarker() {
		// Nothing sets marker, so this is always false here, unlike Minecraft.
		return marker;
	}
}
