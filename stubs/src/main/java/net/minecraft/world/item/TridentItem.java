// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.Level;

/** The vanilla trident; its throw is not stood in, since the mod's trident replaces the release. */
public class TridentItem extends Item {
	public TridentItem(Properties properties) {
		super(properties);
	}

	public static Tool createToolProperties() {
		return new Tool(null, 1.0F, 2);
	}

	@Override
	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		// Needs water even without Riptide, unlike Minecraft.
		if (player.getItemInHand(hand).nextDamageWillBreak() || !player.isInWater()) {
			return InteractionResult.FAIL;
		}
		player.startUsingItem(hand);
		return InteractionResult.CONSUME;
	}

	@Override
	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return 72000;
	}
}
