// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;

import java.util.function.Predicate;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.LootTableIdCondition;

/** A condition on a loot roll; in JSON, its type under "condition". */
public interface LootItemCondition extends Predicate<LootContext> {
	Codec<LootItemCondition> DIRECT_CODEC = json -> {
		String type = json.getAsJsonObject().get("condition").getAsString();
		// Only forge:loot_table_id decodes here; Minecraft accepts any registered condition type.
		if (type.equals("forge:loot_table_id")) {
			return new LootTableIdCondition(Identifier.parse(json.getAsJsonObject().get("loot_table_id").getAsString()));
		}
		throw new IllegalArgumentException("Unknown loot condition " + type);
	};
}
