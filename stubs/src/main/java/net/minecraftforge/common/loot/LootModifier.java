// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.Products;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** A loot modifier that applies only when all its conditions pass. */
public abstract class LootModifier implements IGlobalLootModifier {
	private static final Codec<LootItemCondition[]> CONDITIONS = json -> {
		LootItemCondition[] conditions = new LootItemCondition[json.getAsJsonArray().size()];
		int index = 0;
		for (JsonElement condition : json.getAsJsonArray()) {
			conditions[index++] = LootItemCondition.DIRECT_CODEC.decode(condition);
		}
		return conditions;
	};
	protected final LootItemCondition[] conditions;

	protected LootModifier(LootItemCondition[] conditions) {
		this.conditions = conditions;
	}

	protected static <T extends LootModifier> Products.P1<T, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
		return instance.group(CONDITIONS.fieldOf("conditions").forGetter(modifier -> modifier.conditions));
	}

	@Override
	public final ObjectArrayList<ItemStack> apply(LootTable table, ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		for (LootItemCondition condition : conditions) {
			if (!condition.test(context)) {
				return generatedLoot;
			}
		}
		return doApply(table, generatedLoot, context);
	}

	protected abstract ObjectArrayList<ItemStack> doApply(LootTable table, ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
