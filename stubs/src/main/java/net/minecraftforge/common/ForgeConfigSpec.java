// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

/** A config's values with their defaults and ranges; a value out of its range reads as its default. */
public final class ForgeConfigSpec {
	private final List<DoubleValue> values;

	private ForgeConfigSpec(List<DoubleValue> values) {
		this.values = values;
	}

	public static final class Builder {
		private final List<String> path = new ArrayList<>();
		private final List<DoubleValue> values = new ArrayList<>();

		public Builder push(String name) {
			path.add(name);
			return this;
		}

		public Builder pop() {
			path.remove(path.size() - 1);
			return this;
		}

		/**
		 * Drops the comment, which Forge attaches to the next defined value.
		 */
		public Builder comment(String comment) {
			return this;
		}

		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
			DoubleValue value = new DoubleValue(String.join(".", path) + "." + name, defaultValue, min, max);
			values.add(value);
			return value;
		}

		public ForgeConfigSpec build() {
			return new ForgeConfigSpec(List.copyOf(values));
		}
	}

	public static final class DoubleValue {
		private final String path;
		private final double defaultValue;
		private final double min;
		private final double max;
		private double value;

		private DoubleValue(String path, double defaultValue, double min, double max) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.min = min;
			this.max = max;
			this.value = defaultValue;
		}

		public String getPath() {
			return path;
		}

		public Double get() {
			return value;
		}

		/**
		 * An out-of-range value becomes the default here; Forge's set stores the value as given.
		 */
		public void set(double value) {
			this.value = value >= min && value <= max ? value : defaultValue;
		}
	}
}
