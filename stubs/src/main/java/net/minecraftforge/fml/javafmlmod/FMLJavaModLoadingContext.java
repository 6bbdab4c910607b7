// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.config.ModConfig;

/** What the loader hands a mod's entry class: its bus group, and where its configs go. */
public final class FMLJavaModLoadingContext {
	private final BusGroup modBusGroup = new BusGroup();

	public BusGroup getModBusGroup() {
		return modBusGroup;
	}

	/**
	 * Empty here; Forge loads the spec's values from its config file.
	 */
	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
	}
}
