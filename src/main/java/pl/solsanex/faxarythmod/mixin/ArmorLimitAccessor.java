/*
 * Mixin accessor exposing a setter for RangedAttribute's maxValue, so an attribute's upper clamp
 * can be changed at runtime.
 */
package pl.solsanex.faxarythmod.mixin;

import net.minecraft.world.entity.ai.attributes.RangedAttribute;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = RangedAttribute.class, remap = false)
public interface ArmorLimitAccessor {
    @Mutable
    @Accessor("maxValue")
    void faxaryth$setMaximum(double maximum);
}
