package pl.solsanex.faxarythmod.combat;

/** Render-only extension curve for the charge pose. */
public final class SpearChargePose {
    /** Game ticks the forward extension takes to complete. */
    public static final int RAISE_TICKS = 2;

    private SpearChargePose() {}

    /**
     * Smoothstep over RAISE_TICKS, clamped to 0 to 1; e.g. 1 tick gives 0.5.
     */
    public static float extension(float completeTicks) {
        float p = Math.max(0, Math.min(1, completeTicks / RAISE_TICKS));
        return p * p * (3 - 2 * p);
    }
}
