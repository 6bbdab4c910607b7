// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Cow extends LivingEntity {
	public Cow(EntityType<Cow> type, Level level) {
		super(type, level);
		getAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0);
		setHealth(10.0F);
	}
}
