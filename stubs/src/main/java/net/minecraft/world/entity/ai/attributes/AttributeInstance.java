// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

/**
 * getValue recomputes every call, where the game caches the value until marked dirty.
 */
public class AttributeInstance {
	private final Holder<Attribute> attribute;
	private final Consumer<AttributeInstance> onDirty;
	private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();
	private double baseValue;

	public AttributeInstance(Holder<Attribute> attribute, Consumer<AttributeInstance> onDirty) {
		this.attribute = attribute;
		this.onDirty = onDirty;
		this.baseValue = attribute.value().getDefaultValue();
	}

	public static double compute(Attribute attribute, double base, Collection<AttributeModifier> modifiers) {
		double value = base;
		for (AttributeModifier modifier : modifiers) {
			if (modifier.operation() == AttributeModifier.Operation.ADD_VALUE) {
				value += modifier.amount();
			}
		}
		double result = value;
		for (AttributeModifier modifier : modifiers) {
			if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) {
				result += value * modifier.amount();
			}
		}
		for (AttributeModifier modifier : modifiers) {
			if (modifier.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) {
				result *= 1.0 + modifier.amount();
			}
		}
		return attribute.sanitizeValue(result);
	}

	public void setBaseValue(double value) {
		baseValue = value;
		onDirty.accept(this);
	}

	public double getValue() {
		return compute(attribute.value(), baseValue, modifiers.values());
	}

	public void addTransientModifier(AttributeModifier modifier) {
		// A modifier with an id already present replaces it here; the game throws instead.
		modifiers.put(modifier.id(), modifier);
		onDirty.accept(this);
	}

	public void removeModifier(Identifier id) {
		modifiers.remove(id);
		onDirty.accept(this);
	}

	public void replaceFrom(AttributeInstance other) {
		baseValue = other.baseValue;
		modifiers.clear();
		modifiers.putAll(other.modifiers);
		onDirty.accept(this);
	}
}
