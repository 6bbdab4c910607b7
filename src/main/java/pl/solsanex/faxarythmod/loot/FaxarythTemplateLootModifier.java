/*
 * Global loot modifier that appends one upgrade template stack to the loot a table generates, once
 * the conditions given to the constructor hold. Its codec reads only those conditions, and codec()
 * returns that same codec so the modifier can be written back out.
 */
package pl.solsanex.faxarythmod.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

import pl.solsanex.faxarythmod.item.ModItems;

public final class FaxarythTemplateLootModifier extends LootModifier {
    public static final MapCodec<FaxarythTemplateLootModifier> CODEC = RecordCodecBuilder.mapCodec(instance ->
            codecStart(instance).apply(instance, FaxarythTemplateLootModifier::new));

    public FaxarythTemplateLootModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(LootTable table, ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // Adds a fresh stack of one item each time the modifier applies and keeps the existing
        // drops, so the table's loot grows by exactly one item rather than being replaced.
        generatedLoot.add(new ItemStack(ModItems.UPGRADE_TEMPLATE.get()));
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
