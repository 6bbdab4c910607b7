// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A smithing template: its tooltip names what it upgrades and with what; the empty smithing slots show its icons. */
public class SmithingTemplateItem extends Item {
	private final List<Component> texts;
	private final List<Identifier> baseSlotEmptyIcons;
	private final List<Identifier> additionalSlotEmptyIcons;

	public SmithingTemplateItem(Component appliesTo, Component ingredients, Component baseSlotDescription, Component additionsSlotDescription,
			List<Identifier> baseSlotEmptyIcons, List<Identifier> additionalSlotEmptyIcons, Properties properties) {
		super(properties);
		this.texts = List.of(appliesTo, ingredients, baseSlotDescription, additionsSlotDescription);
		this.baseSlotEmptyIcons = baseSlotEmptyIcons;
		this.additionalSlotEmptyIcons = additionalSlotEmptyIcons;
	}

	public void appendHoverText(ItemStack stack, List<Component> tooltip) {
		tooltip.addAll(texts);
	}

	public List<Identifier> getBaseSlotEmptyIcons() {
		return baseSlotEmptyIcons;
	}

	public List<Identifier> getAdditionalSlotEmptyIcons() {
		return additionalSlotEmptyIcons;
	}
}
