/*
 * Trident that is never thrown. Releasing a charge launches the player along their look direction
 * in a spin attack, with no water check, after repeating the cooldown, riding and breakage checks
 * made when the charge started. On the server the release also costs one durability, sets an
 * 80-tick cooldown, counts a use stat and plays a riptide sound. Loyalty and Riptide are kept off
 * it at the enchanting table and when applied from books.
 */
package pl.solsanex.faxarythmod.item;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class FaxarythTridentItem extends TridentItem {
    public FaxarythTridentItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Only starts charging; the same checks run again at release, since the state can change while
     * the item is held.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (player.getCooldowns().isOnCooldown(stack) || player.isPassenger() || stack.nextDamageWillBreak()) {
            return InteractionResult.FAIL;
        }

        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) {
            return false;
        }

        // Ticks held are the full use duration minus timeLeft; fewer than 10 counts as a tap and
        // does nothing.
        if (getUseDuration(stack, entity) - timeLeft < 10
            || player.getCooldowns().isOnCooldown(stack)
            || player.isPassenger()
            || stack.nextDamageWillBreak()) {
            return false;
        }

        // Durability, cooldown, stat and sound happen only on the server; the movement below runs
        // on both sides, so the client moves at once.
        if (level instanceof ServerLevel) {
            // Cannot break the stack, and the nextDamageWillBreak check above has already refused
            // a use that would.
            stack.hurtWithoutBreaking(1, player);
            player.getCooldowns().addCooldown(stack, 80);
            player.awardStat(Stats.ITEM_USED.get(this));
            level.playSound(null, player, SoundEvents.TRIDENT_RIPTIDE_3.value(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        Vec3 impulse = player.getLookAngle().scale(3.0D);
        player.push(impulse.x, impulse.y, impulse.z);
        // Spin attack lasting 20 ticks and dealing 14 damage, tied to this stack.
        player.startAutoSpinAttack(20, 14.0F, stack);
        // Lifts a grounded player 1.2 blocks, so the launch starts off the ground.
        if (player.onGround()) {
            player.move(MoverType.SELF, new Vec3(0.0D, 1.2D, 0.0D));
        }
        // Flags the new velocity to be sent to the client.
        player.syncVelocity = true;
        return true;
    }

    public static boolean isForbidden(Holder<Enchantment> enchantment) {
        return enchantment.is(Enchantments.LOYALTY) || enchantment.is(Enchantments.RIPTIDE);
    }

    public static boolean hasForbiddenEnchantments(ItemStack stack) {
        return EnchantmentHelper.getEnchantmentsForCrafting(stack).keySet().stream().anyMatch(FaxarythTridentItem::isForbidden);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Holder<Enchantment> enchantment) {
        return !isForbidden(enchantment) && super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return !hasForbiddenEnchantments(book) && super.isBookEnchantable(stack, book);
    }
}
