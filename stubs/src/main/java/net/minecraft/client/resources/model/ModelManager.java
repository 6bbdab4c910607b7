// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.resources.model;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.cuboid.CuboidModel;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.client.resources.model.cuboid.ItemTransforms;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** The item models' display transforms, from models/item/<path>.json. */
public class ModelManager {
	/**
	 * Reads and parses the item's model JSON on every call, unlike Minecraft, whose models are
	 * baked once at resource reload.
	 */
	public ItemTransform getTransform(ItemStack stack, ItemDisplayContext context) {
		Identifier id = Registry.of(Registries.ITEM).getKey(stack.getItem());
		if (id == null) {
			return ItemTransform.NO_TRANSFORM;
		}
		Identifier model = Identifier.fromNamespaceAndPath(id.namespace(), "models/item/" + id.path() + ".json");
		try (Reader reader = Minecraft.getInstance().getResourceManager().getResourceOrThrow(model).openAsReader()) {
			ItemTransforms transforms = CuboidModel.fromStream(reader).transforms();
			return transforms == null ? ItemTransform.NO_TRANSFORM : transforms.getTransform(context);
		} catch (FileNotFoundException missing) {
			return ItemTransform.NO_TRANSFORM;
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}
