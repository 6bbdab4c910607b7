// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.fml.loading;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The stand-in of Forge's mod loading: for each META-INF/mods.toml, builds the @Mod class, puts
 * the listeners of its event subscribers on the game's bus group (the client ones only on the
 * client), fires registration, and reads its tags, recipes, loot modifiers and language file
 * through the codecs that the mod registered.
 */
public final class FMLLoader {
	public static final Map<Identifier, Recipe<?>> RECIPES = new LinkedHashMap<>();

	private FMLLoader() {
	}

	public static void load(Dist dist) {
		FMLEnvironment.dist = dist;
		// The game's own content exists before any mod loads.
		List.of(Items.AIR, Blocks.AIR, EntityTypes.COW, Attributes.ARMOR, Enchantments.LUNGE);
		try {
			for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
				String toml = new String(url.openStream().readAllBytes());
				String location = url.toString().replace("META-INF/mods.toml", "");
				Path root = location.startsWith("jar:")
						? FileSystems.newFileSystem(URI.create(location.substring(0, location.indexOf("!/"))), Map.of()).getPath("/")
						: Path.of(URI.create(location));
				List<String> mixinPackages = new ArrayList<>();
				for (String config : values(toml, "config")) {
					mixinPackages.add(json(root.resolve(config)).getAsJsonObject().get("package").getAsString());
				}
				loadMod(values(toml, "modId").get(0), root, mixinPackages, dist);
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
		// A client starts by building its renderers and models.
		if (dist == Dist.CLIENT) {
			Minecraft.getInstance().reloadResources();
		}
	}

	private static void loadMod(String modId, Path root, List<String> mixinPackages, Dist dist) throws IOException {
		FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
		List<Class<?>> classes = new ArrayList<>();
		for (Path file : files(root, ".class")) {
			String name = root.relativize(file).toString().replace('/', '.').replace(".class", "");
			// Mixin classes are never loaded as classes; Mixin applies them to their targets.
			if (mixinPackages.stream().noneMatch(name::startsWith)) {
				try {
					classes.add(Class.forName(name, false, ClassLoader.getSystemClassLoader()));
				} catch (ClassNotFoundException exception) {
					throw new IllegalStateException(exception);
				}
			}
		}
		for (Class<?> type : classes) {
			if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) {
				try {
					type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
				} catch (ReflectiveOperationException exception) {
					throw new IllegalStateException("The mod failed to construct", exception);
				}
			}
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
				for (Method method : type.getDeclaredMethods()) {
					if (method.isAnnotationPresent(SubscribeEvent.class)) {
						BusGroup.DEFAULT.addListener(method.getParameterTypes()[0], method.getAnnotation(SubscribeEvent.class).priority(),
								event -> invoke(method, event));
					}
				}
			}
		}
		// Posts a single RegisterEvent on the mod's bus group, where Forge posts one for each
		// registry.
		context.getModBusGroup().post(new RegisterEvent());
		for (Path file : files(root.resolve("data"), ".json")) {
			// data/<namespace>/<kind>/<path>.json
			String[] parts = root.resolve("data").relativize(file).toString().replace(".json", "").split("/", 3);
			JsonObject json = json(file).getAsJsonObject();
			// Only item tags are told apart: every other tag folder is bound in the block
			// registry, where Minecraft loads tags for each registry by its folder.
			if (parts[1].equals("tags")) {
				String[] tag = parts[2].split("/", 2);
				Identifier id = Identifier.fromNamespaceAndPath(parts[0], tag[1]);
				if (tag[0].equals("item")) {
					bindTag(Registries.ITEM, id, json);
				} else {
					bindTag(Registries.BLOCK, id, json);
				}
			} else if (parts[1].equals("recipe")) {
				RECIPES.put(Identifier.fromNamespaceAndPath(parts[0], parts[2]),
						Registry.of(Registries.RECIPE_SERIALIZER).getValue(type(json)).codec().decode(json));
			} else if (parts[0].equals("forge") && parts[2].equals("global_loot_modifiers")) {
				// Entries are appended in file order and the "replace" field is not read, where
				// Forge lets a file with replace true drop the entries loaded before it.
				for (JsonElement entry : json.getAsJsonArray("entries")) {
					Identifier id = Identifier.parse(entry.getAsString());
					JsonObject modifier = json(root.resolve("data/" + id.namespace() + "/loot_modifiers/" + id.path() + ".json")).getAsJsonObject();
					IGlobalLootModifier.LOADED.add(Registry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS).getValue(type(modifier)).decode(modifier));
				}
			}
		}
		for (Path file : files(root.resolve("assets"), "en_us.json")) {
			Map<String, String> texts = new LinkedHashMap<>();
			json(file).getAsJsonObject().entrySet().forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
			Language.load(texts);
		}
	}

	private static boolean invoke(Method method, Object event) {
		try {
			return Boolean.TRUE.equals(method.invoke(null, event));
		} catch (InvocationTargetException exception) {
			throw exception.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(exception.getCause());
		} catch (IllegalAccessException exception) {
			throw new IllegalStateException(exception);
		}
	}

	/**
	 * Binds each value as an entry id; unlike Minecraft, the "replace" field, "#" tag references
	 * and object entries are not read.
	 */
	private static <T> void bindTag(ResourceKey<Registry<T>> registry, Identifier id, JsonObject tag) {
		for (JsonElement value : tag.getAsJsonArray("values")) {
			TagKey.create(registry, id).bind(Registry.of(registry).getValue(Identifier.parse(value.getAsString())));
		}
	}

	private static Identifier type(JsonObject json) {
		return Identifier.parse(json.get("type").getAsString());
	}

	private static List<Path> files(Path folder, String ending) throws IOException {
		if (!Files.isDirectory(folder)) {
			return List.of();
		}
		try (Stream<Path> files = Files.walk(folder)) {
			return files.filter(path -> path.toString().endsWith(ending)).sorted().toList();
		}
	}

	private static JsonElement json(Path file) throws IOException {
		try (Reader reader = Files.newBufferedReader(file)) {
			return new JsonParser().parse(reader);
		}
	}

	/**
	 * Takes the text between the first and last quote of each line whose key matches, in any
	 * table, where Forge parses the file as TOML.
	 */
	private static List<String> values(String toml, String key) {
		List<String> found = new ArrayList<>();
		for (String line : toml.split("\n")) {
			if (line.trim().matches(key + "\\s*=.*")) {
				found.add(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
			}
		}
		return found;
	}
}
