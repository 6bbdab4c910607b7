/*
 * Mixin accessor giving read and write access to LivingEntity's attackStrengthTicker, the counter
 * behind attack cooldown.
 */
package pl.solsanex.faxarythmod.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = LivingEntity.class, remap = false)
public interface AttackTickerAccessor {
    @Accessor("attackStrengthTicker")
    int faxaryth$getAttackTicks();

    @Accessor("attackStrengthTicker")
    void faxaryth$setAttackTicks(int ticks);
}
