// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

/** The texts of the en_us language files, by key. */
public final class Language {
	private static final Map<String, String> TEXTS = new HashMap<>();

	private Language() {
	}

	public static void load(Map<String, String> texts) {
		TEXTS.putAll(texts);
	}

	public static String getOrDefault(String key) {
		return TEXTS.getOrDefault(key, key);
	}
}
