/*
 * Fixed scale and vertical offsets used to place the trident model; offsetY returns a constant.
 */
package pl.solsanex.faxarythmod.combat;

public final class FaxarythTridentPose {
	public static final float SCALE = 0.75F;

	public static final float MODEL_GRIP_Y = 0.1875F;

	public static final float LEGACY_GRIP_Y = -0.6875F;

	private FaxarythTridentPose() {
	}

	public static float offsetY() {
		return -0.453125F;
	}
}
