// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Arrow extends AbstractArrow {
	public Arrow(EntityType<Arrow> type, Level level) {
		super(type, level);
	}
}
