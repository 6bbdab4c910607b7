/*
 * Swing timing and shape: duration clamps the attack delay to 4 to 200 ticks, impact picks the 40%
 * tick, and yaw and weight map progress through wind-up, sweep and recovery.
 */
package pl.solsanex.faxarythmod.combat;

import net.minecraft.util.Mth;

/**
 * Side-effect free swing timing and animation curves.
 */
public final class ScytheSwing {

	public static int duration(float delayTicks) {
		return Mth.clamp(Mth.ceil(delayTicks), 4, 200);
	}

	public static int impact(int duration) {
		// Duration 10 gives 4; duration 4 gives round(1.6) = 2.
		return Math.max(1, Math.round(duration * 0.4F));
	}

	public static float smooth(float value) {
		value = Mth.clamp(value, 0.0F, 1.0F);
		return value * value * (3.0F - 2.0F * value);
	}

	/**
	 * Yaw goes from 0 to -half by 0.25, to +half by 0.55, then back to 0. With a 120 arc at
	 * progress 0.4, smooth(0.5) = 0.5 gives lerp 0.
	 */
	public static float yaw(float progress, float arc) {
		float half = arc / 2.0F;
		if (progress < 0.25F) {
			return -half * smooth(progress / 0.25F);
		}
		if (progress < 0.55F) {
			return Mth.lerp(smooth((progress - 0.25F) / 0.30F), -half, half);
		}
		return half * (1.0F - smooth((progress - 0.55F) / 0.45F));
	}

	public static float weight(float progress) {
		return progress < 0.25F ? smooth(progress / 0.25F)
				: progress < 0.55F ? 1.0F : 1.0F - smooth((progress - 0.55F) / 0.45F);
	}
}
