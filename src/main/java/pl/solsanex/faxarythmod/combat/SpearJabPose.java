/*
 * Maps ticks into a jab to a rendered extension from 0 to 1 over JAB_TICKS.
 */
package pl.solsanex.faxarythmod.combat;

/** Extension curve of the jab over its cooldown, used for rendering. */
public final class SpearJabPose {
    private SpearJabPose() {}

    public static float extension(float ticks) {
        int duration = FaxarythSpearEvents.JAB_TICKS;
        if (ticks < 0 || ticks >= duration) return 0;
        int extendEnd = 2;
        int hold = duration - 4;
        // Rises smoothly over 2 ticks, holds until tick 19, then falls over the last 4; tick 21
        // gives 1 - smooth(0.5) = 0.5.
        if (ticks < extendEnd) return smooth(ticks / extendEnd);
        if (ticks <= hold) return 1;
        return 1 - smooth((ticks - hold) / (duration - hold));
    }

    private static float smooth(float value) { return value * value * (3 - 2 * value); }
}
