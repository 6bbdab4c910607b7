// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A text shown to players, by its language key, with a colour. */
public record Component(String key, ChatFormatting style) {
	public static Component translatable(String key) {
		return new Component(key, ChatFormatting.WHITE);
	}

	public Component withStyle(ChatFormatting style) {
		return new Component(key, style);
	}

	public String getString() {
		return Language.getOrDefault(key);
	}
}
