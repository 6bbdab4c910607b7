// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.Holder;

public final class ItemEnchantments {
	public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
	private final Map<Holder<Enchantment>, Integer> levels;

	private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
		this.levels = Map.copyOf(levels);
	}

	public int getLevel(Holder<Enchantment> enchantment) {
		return levels.getOrDefault(enchantment, 0);
	}

	public Set<Holder<Enchantment>> keySet() {
		return levels.keySet();
	}

	public Set<Map.Entry<Holder<Enchantment>, Integer>> entrySet() {
		return levels.entrySet();
	}

	public static final class Mutable {
		private final Map<Holder<Enchantment>, Integer> levels;

		public Mutable(ItemEnchantments from) {
			levels = new LinkedHashMap<>(from.levels);
		}

		public void set(Holder<Enchantment> enchantment, int level) {
			if (level <= 0) {
				levels.remove(enchantment);
			} else {
				// Levels above 255 are stored as given, while the game caps them at 255.
				levels.put(enchantment, level);
			}
		}

		public void removeIf(Predicate<Holder<Enchantment>> filter) {
			levels.keySet().removeIf(filter);
		}

		public ItemEnchantments toImmutable() {
			return new ItemEnchantments(levels);
		}
	}
}
