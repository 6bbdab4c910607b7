// Stand-in for Minecraft, to build and run faxarythmod without the game.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

/** Where and with what random source a loot table is rolled, and which table it is. */
public record LootContext(ServerLevel getLevel, RandomSource getRandom, Identifier getQueriedLootTableId) {
}
