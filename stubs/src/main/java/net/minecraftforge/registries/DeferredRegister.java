// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;

/** Queues entries for one registry, and makes them when the mod's bus group fires registration. */
public final class DeferredRegister<T> {
	private final ResourceKey<? extends Registry<T>> registry;
	private final String modid;
	private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

	private DeferredRegister(ResourceKey<? extends Registry<T>> registry, String modid) {
		this.registry = registry;
		this.modid = modid;
	}

	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String modid) {
		return new DeferredRegister<>(registry, modid);
	}

	public ResourceKey<T> key(String name) {
		return ResourceKey.create(registry, Identifier.fromNamespaceAndPath(modid, name));
	}

	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
		RegistryObject<I> object = new RegistryObject<>(Identifier.fromNamespaceAndPath(modid, name));
		entries.put(object, supplier);
		return object;
	}

	public void register(BusGroup bus) {
		// Every RegisterEvent makes all queued entries, with no check of which registry fires;
		// Forge's listener acts only when the event's registry key matches this register's.
		bus.addListener(RegisterEvent.class, 0, event -> {
			entries.forEach(this::make);
			return false;
		});
	}

	@SuppressWarnings("unchecked")
	private <I extends T> void make(RegistryObject<I> object, Supplier<? extends T> supplier) {
		object.value = Registry.register(registry, object.getId(), (I) supplier.get());
	}
}
