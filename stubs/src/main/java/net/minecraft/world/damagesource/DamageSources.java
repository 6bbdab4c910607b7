// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	public DamageSource playerAttack(Player player) {
		return new DamageSource(DamageTypes.PLAYER_ATTACK, player, player);
	}

	public DamageSource mobAttack(LivingEntity mob) {
		// A player passed here gets a player_attack source; the game's mobAttack always uses
		// mob_attack.
		return mob instanceof Player player ? playerAttack(player) : new DamageSource(DamageTypes.MOB_ATTACK, mob, mob);
	}

	public DamageSource arrow(Entity arrow, Entity owner) {
		return new DamageSource(DamageTypes.ARROW, arrow, owner);
	}

	public DamageSource generic() {
		return new DamageSource(DamageTypes.GENERIC, null, null);
	}
}
