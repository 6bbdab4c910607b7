/*
 * Registers the template loot modifier's codec under the mod namespace, so loot modifier data
 * files can refer to it by name.
 */
package pl.solsanex.faxarythmod.loot;

import com.mojang.serialization.MapCodec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModLootModifiers {
    private static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> CODECS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "faxarythmod");

    static {
        // The static block queues the entry when the class loads. The entry only reaches the
        // registry once register attaches CODECS to the bus, so register has to run during mod
        // setup.
        CODECS.register("faxaryth_upgrade_template", () -> FaxarythTemplateLootModifier.CODEC);
    }

    public static void register(BusGroup eventBus) {
        CODECS.register(eventBus);
    }
}
