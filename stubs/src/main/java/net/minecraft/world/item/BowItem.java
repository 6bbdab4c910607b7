// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.level.Level;

/** A bow: drawn while used, and on release it shoots an arrow made through the customArrow hook. */
public class BowItem extends Item {
	public BowItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// Drawing starts even when the player holds no arrows, and the release uses none up.
		// Minecraft needs ammunition to draw, and it uses an arrow up outside creative mode and
		// Infinity.
		player.startUsingItem(hand);
		return InteractionResult.CONSUME;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return 72000;
	}

	public static float getPowerForTime(int ticks) {
		float seconds = ticks / 20.0F;
		return Math.min(1.0F, (seconds * seconds + seconds * 2.0F) / 3.0F);
	}

	@Override
	public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		float power = getPowerForTime(getUseDuration(stack, entity) - timeLeft);
		if (!(entity instanceof Player player) || power < 0.1F) {
			return false;
		}
		if (!level.isClientSide()) {
			AbstractArrow arrow = customArrow(EntityTypes.ARROW.create(level), new ItemStack(Items.ARROW), stack);
			arrow.setOwner(player);
			arrow.setPos(player.getEyePosition().subtract(0.0, 0.1, 0.0));
			arrow.setDeltaMovement(player.getLookAngle().scale(power * 3.0F));
			level.addFreshEntity(arrow);
			stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(player.getUsedItemHand()));
		}
		return true;
	}

	public AbstractArrow customArrow(AbstractArrow arrow, ItemStack projectile, ItemStack weapon) {
		return arrow;
	}
}
