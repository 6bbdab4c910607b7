// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.util;

public final class Mth {
	private Mth() {
	}

	public static int clamp(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	public static float clamp(float value, float min, float max) {
		return Math.min(Math.max(value, min), max);
	}

	public static double clamp(double value, double min, double max) {
		return Math.min(Math.max(value, min), max);
	}

	public static int ceil(double value) {
		return (int) Math.ceil(value);
	}

	public static int floor(double value) {
		return (int) Math.floor(value);
	}

	public static float lerp(float delta, float start, float end) {
		return start + delta * (end - start);
	}
}
