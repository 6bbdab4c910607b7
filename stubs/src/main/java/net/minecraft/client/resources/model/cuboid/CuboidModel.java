// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.client.resources.model.cuboid;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemDisplayContext;

import org.joml.Vector3f;

/** A model JSON; only its display transforms are read, null when it has no "display". */
public record CuboidModel(ItemTransforms transforms) {
	public static CuboidModel fromStream(Reader reader) {
		JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
		// A "parent" is never followed here, so a "display" inherited from a parent model is
		// missing, unlike in Minecraft.
		if (!json.has("display")) {
			return new CuboidModel(null);
		}
		Map<ItemDisplayContext, ItemTransform> transforms = new EnumMap<>(ItemDisplayContext.class);
		for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("display").entrySet()) {
			for (ItemDisplayContext context : ItemDisplayContext.values()) {
				// Keys such as "firstperson_righthand" name the contexts with fewer underscores.
				if (context.name().replace("_", "").equalsIgnoreCase(entry.getKey().replace("_", ""))) {
					JsonObject transform = entry.getValue().getAsJsonObject();
					// The translation is written in sixteenths of a block.
					transforms.put(context, new ItemTransform(vector(transform, "rotation", 0.0F),
							vector(transform, "translation", 0.0F).div(16.0F), vector(transform, "scale", 1.0F)));
				}
			}
		}
		return new CuboidModel(new ItemTransforms(transforms));
	}

	private static Vector3f vector(JsonObject json, String name, float absent) {
		if (!json.has(name)) {
			return new Vector3f(absent);
		}
		JsonArray values = json.getAsJsonArray(name);
		return new Vector3f(values.get(0).getAsFloat(), values.get(1).getAsFloat(), values.get(2).getAsFloat());
	}
}
