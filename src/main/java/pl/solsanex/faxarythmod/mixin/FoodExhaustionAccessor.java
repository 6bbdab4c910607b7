/*
 * Mixin accessor reading FoodData's exhaustionLevel, the accumulated exhaustion that drains
 * saturation and hunger.
 */
package pl.solsanex.faxarythmod.mixin;

import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = FoodData.class, remap = false)
public interface FoodExhaustionAccessor {
    @Accessor("exhaustionLevel")
    float faxaryth$getExhaustion();
}
