/*
 * Registers the end stone placement modifier's codec as a placement modifier type named
 * "end_stone" under the "faxarythmod" namespace. The entries are only created once register is
 * called with the mod's event bus group.
 */
package pl.solsanex.faxarythmod.worldgen;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModPlacements {
    private static final DeferredRegister<MapCodec<? extends PlacementModifier>> TYPES =
            DeferredRegister.create(Registries.PLACEMENT_MODIFIER_TYPE, "faxarythmod");

    /**
     * The supplier returns the same CODEC that EndStonePlacement.codec() returns, so the
     * registered type and the modifier's codec are one object.
     */
    public static final RegistryObject<MapCodec<EndStonePlacement>> END_STONE = TYPES.register("end_stone", () -> EndStonePlacement.CODEC);

    public static void register(BusGroup eventBus) {
        TYPES.register(eventBus);
    }
}
