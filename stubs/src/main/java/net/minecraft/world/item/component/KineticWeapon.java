// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.component;

/** A charged weapon's timings: the delay before it acts, and how long and above which speed it dismounts, knocks back and damages. */
public record KineticWeapon(int delayTicks, Condition dismount, Condition knockback, Condition damage, float damageMultiplier) {
	public record Condition(int maxDurationTicks, float minSpeed) {
	}
}
