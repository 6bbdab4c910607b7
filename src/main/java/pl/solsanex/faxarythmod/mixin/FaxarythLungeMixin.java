/*
 * Injects at the end of LivingEntity.postPiercingAttack so that an entity holding the mod's spear
 * in its main hand gets the Lunge enchantment's post-piercing effect without having the
 * enchantment. The effect runs only on the server, and it is skipped when the spear already
 * carries Lunge.
 */
package pl.solsanex.faxarythmod.mixin;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.solsanex.faxarythmod.item.ModItems;

@Mixin(value = LivingEntity.class, remap = false)
public abstract class FaxarythLungeMixin {
    @Inject(method = "postPiercingAttack", at = @At("TAIL"))
    private void faxaryth$builtInLunge(CallbackInfo callback) {
        LivingEntity entity = (LivingEntity) (Object) this;
        if (!entity.getMainHandItem().is(ModItems.SPEAR.get())) {
            return;
        }
        // Client-side levels are skipped; the registry lookup and the effect call both need a
        // ServerLevel.
        if (entity.level() instanceof ServerLevel level) {
            Holder.Reference<Enchantment> lunge = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.LUNGE);
            // A level above zero means the spear's own Lunge enchantment applies, so the built-in
            // effect is skipped to avoid applying it twice.
            if (EnchantmentHelper.getItemEnchantmentLevel(lunge, entity.getMainHandItem()) > 0) {
                return;
            }
            // Level 3 makes the effect act as Lunge at level three. The main-hand stack is wrapped
            // as an item in use from the MAINHAND slot by this entity.
            lunge.value().doPostPiercingAttack(level, 3,
                    new EnchantedItemInUse(entity.getMainHandItem(), EquipmentSlot.MAINHAND, entity), entity);
        }
    }
}
