// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.fml.javafmlmod;

import java.util.EnumMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.config.ModConfig;

/** What the loader hands a mod's entry class: its bus group and its configs. */
public final class FMLJavaModLoadingContext {
	private final BusGroup modBusGroup = new BusGroup();
	private final Map<ModConfig.Type, ForgeConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

	public BusGroup getModBusGroup() {
		return modBusGroup;
	}

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
		configs.put(type, spec);
	}

	public Map<ModConfig.Type, ForgeConfigSpec> getConfigs() {
		return configs;
	}
}
