// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.common.loot;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** Passes only for the named loot table. */
public record LootTableIdCondition(Identifier id) implements LootItemCondition {
	@Override
	public boolean test(LootContext context) {
		return id.equals(context.getQueriedLootTableId());
	}
}
