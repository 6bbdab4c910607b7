/*
 * Defines the scythe config section read by ScytheCombat.begin: the sweep arc (1 to 180 degrees,
 * default 120) and the secondary-target damage fraction (0 to 1, default 0.5).
 */
package pl.solsanex.faxarythmod.combat;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ScytheConfig {
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.DoubleValue ARC;
	public static final ForgeConfigSpec.DoubleValue SECONDARY_DAMAGE;

	static {
		ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
		builder.push("scythe");
		// The 180 cap keeps canHit's half-angle at 90 degrees or less.
		ARC = builder.comment("Horizontal sweep angle in degrees. Never extends behind the player.")
				.defineInRange("arcDegrees", 120.0, 1.0, 180.0);
		SECONDARY_DAMAGE = builder.comment("Fraction of normal melee damage for secondary targets, before armor.")
				.defineInRange("secondaryDamageMultiplier", 0.5, 0.0, 1.0);
		builder.pop();
		SPEC = builder.build();
	}
}
