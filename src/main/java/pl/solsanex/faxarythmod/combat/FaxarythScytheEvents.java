/*
 * Gives a scythe wielder a 15% chance to regain one health point when their direct hit on another
 * entity deals positive damage on the server. ScytheCombat.claimHealingRoll decides whether this
 * hit may roll at all.
 */
package pl.solsanex.faxarythmod.combat;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pl.solsanex.faxarythmod.item.ModItems;

@Mod.EventBusSubscriber(modid = "faxarythmod")
public final class FaxarythScytheEvents {

	@SubscribeEvent(priority = -127)
	public static void healOnMeleeDamage(LivingDamageEvent event) {
		DamageSource source = event.getSource();
		if (event.getEntity().level().isClientSide() || event.getAmount() <= 0.0F
				|| !(source.getDirectEntity() instanceof Player attacker)
				|| attacker == event.getEntity()
				|| !attacker.getMainHandItem().is(ModItems.SCYTHE.get())) {
			return;
		}
		// The player-attack check runs first, so other damage types never use up the swing's roll.
		// The roll is claimed before the random draw, so a failed 15% draw still uses it.
		if (source.is(DamageTypes.PLAYER_ATTACK) && ScytheCombat.claimHealingRoll(attacker)
				&& attacker.getRandom().nextFloat() < 0.15F) {
			attacker.heal(1.0F);
		}
	}
}
