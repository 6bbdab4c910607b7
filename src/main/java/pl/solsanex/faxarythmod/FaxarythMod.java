/*
 * Entry point for the faxarythmod mod. Its constructor registers items, loot modifiers,
 * placements, the trident upgrade recipe serializer and game tests on the mod bus group. It then
 * registers the common scythe config and both network channels. Last, it raises the armour
 * attribute's ceiling to 54.
 */
package pl.solsanex.faxarythmod;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import pl.solsanex.faxarythmod.combat.ScytheConfig;
import pl.solsanex.faxarythmod.item.ModItems;
import pl.solsanex.faxarythmod.loot.ModLootModifiers;
import pl.solsanex.faxarythmod.mixin.ArmorLimitAccessor;
import pl.solsanex.faxarythmod.network.ScytheNetwork;
import pl.solsanex.faxarythmod.network.SpearNetwork;
import pl.solsanex.faxarythmod.recipe.FaxarythTridentUpgradeRecipe;
import pl.solsanex.faxarythmod.verification.FaxarythGameTests;
import pl.solsanex.faxarythmod.worldgen.ModPlacements;

@Mod("faxarythmod")
public final class FaxarythMod {
    public FaxarythMod(FMLJavaModLoadingContext context) {
        BusGroup modBusGroup = context.getModBusGroup();
        ModItems.register(modBusGroup);
        ModLootModifiers.register(modBusGroup);
        ModPlacements.register(modBusGroup);
        FaxarythTridentUpgradeRecipe.SERIALIZERS.register(modBusGroup);
        FaxarythGameTests.register(modBusGroup);
        // COMMON config, so ScytheConfig.ARC and SECONDARY_DAMAGE hold values on a dedicated
        // server too; after loading they read 120 and 0.5.
        context.registerConfig(ModConfig.Type.COMMON, ScytheConfig.SPEC);
        ScytheNetwork.register();
        SpearNetwork.register();
        // A full faxaryth set gives 8 + 22 + 16 + 8 = 54 armour, above the vanilla ceiling of 30.
        ((ArmorLimitAccessor) Attributes.ARMOR.value()).faxaryth$setMaximum(54.0D);
    }
}
