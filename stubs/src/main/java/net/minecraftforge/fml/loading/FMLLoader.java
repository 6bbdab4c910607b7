// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.fml.loading;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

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
import net.minecraft.world.item.crafting.RecipeSerializer;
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
 * The stand-in of Forge's mod loading: reads each mod's META-INF/mods.toml, builds its @Mod class,
 * registers its event subscribers (the client ones only on the client), fires registration, and
 * reads its data (tags, recipes, loot modifiers, language) through the codecs the mod registered.
 */
public final class FMLLoader {
	/** The recipes read from data, by id. */
	public static final Map<Identifier, Recipe<?>> RECIPES = new LinkedHashMap<>();
	/** What each loaded mod's entry class was given. */
	public static final Map<String, FMLJavaModLoadingContext> MODS = new LinkedHashMap<>();

	private FMLLoader() {
	}

	public static void load(Dist dist) {
		FMLEnvironment.dist = dist;
		// The game's own content exists before any mod loads.
		List.of(Items.AIR, Blocks.AIR, EntityTypes.COW, Attributes.ARMOR, Enchantments.LUNGE);
		try {
			for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
				String text = new String(url.openStream().readAllBytes());
				Path root = root(url);
				String modId = value(text, "modId");
				List<String> mixinPackages = new ArrayList<>();
				for (String config : values(text, "config")) {
					mixinPackages.add(json(root.resolve(config)).getAsJsonObject().get("package").getAsString());
				}
				loadMod(modId, root, mixinPackages, dist);
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	private static void loadMod(String modId, Path root, List<String> mixinPackages, Dist dist) throws IOException {
		FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
		MODS.put(modId, context);
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
				// Mixin classes are never loaded as classes; Mixin applies them to their targets.
				if (mixinPackages.stream().noneMatch(name::startsWith)) {
					classes.add(Class.forName(name, false, ClassLoader.getSystemClassLoader()));
				}
			}
		} catch (ClassNotFoundException exception) {
			throw new IllegalStateException(exception);
		}
		for (Class<?> type : classes) {
			Mod mod = type.getAnnotation(Mod.class);
			if (mod != null && mod.value().equals(modId)) {
				construct(type, context);
			}
		}
		for (Class<?> type : classes) {
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
				subscribe(type);
			}
		}
		context.getModBusGroup().post(new RegisterEvent());
		loadData(root);
	}

	private static void construct(Class<?> type, FMLJavaModLoadingContext context) {
		try {
			type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
		} catch (InvocationTargetException exception) {
			throw new IllegalStateException("The mod failed to construct", exception.getCause());
		} catch (ReflectiveOperationException exception) {
			throw new IllegalStateException(exception);
		}
	}

	/** Puts each static listener of the class on the game's bus group. */
	private static void subscribe(Class<?> type) {
		for (Method method : type.getDeclaredMethods()) {
			SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
			if (annotation == null || !Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1) {
				continue;
			}
			BusGroup.DEFAULT.addListener(method.getParameterTypes()[0], annotation.priority(), event -> {
				try {
					return Boolean.TRUE.equals(method.invoke(null, event));
				} catch (InvocationTargetException exception) {
					throw exception.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(exception.getCause());
				} catch (IllegalAccessException exception) {
					throw new IllegalStateException(exception);
				}
			});
		}
	}

	private static void loadData(Path root) throws IOException {
		for (Path file : files(root.resolve("data"))) {
			List<String> parts = List.of(root.resolve("data").relativize(file).toString().replaceAll("\\.json$", "").split("/"));
			String namespace = parts.get(0);
			String path = String.join("/", parts.subList(2, parts.size()));
			if (parts.get(1).equals("tags")) {
				bindTag(parts.get(2), Identifier.fromNamespaceAndPath(namespace, String.join("/", parts.subList(3, parts.size()))), json(file));
			} else if (parts.get(1).equals("recipe")) {
				JsonObject recipe = json(file).getAsJsonObject();
				RecipeSerializer<?> serializer = Registry.of(Registries.RECIPE_SERIALIZER).getValue(Identifier.parse(recipe.get("type").getAsString()));
				RECIPES.put(Identifier.fromNamespaceAndPath(namespace, path), serializer.codec().decode(recipe));
			} else if (namespace.equals("forge") && path.equals("global_loot_modifiers")) {
				for (JsonElement entry : json(file).getAsJsonObject().getAsJsonArray("entries")) {
					Identifier id = Identifier.parse(entry.getAsString());
					JsonObject modifier = json(root.resolve("data/" + id.namespace() + "/loot_modifiers/" + id.path() + ".json")).getAsJsonObject();
					MapCodec<? extends IGlobalLootModifier> codec = Registry.of(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS)
							.getValue(Identifier.parse(modifier.get("type").getAsString()));
					IGlobalLootModifier.LOADED.add(codec.decode(modifier));
				}
			}
		}
		for (Path file : files(root.resolve("assets"))) {
			if (file.toString().endsWith("/lang/en_us.json")) {
				Map<String, String> texts = new HashMap<>();
				json(file).getAsJsonObject().entrySet().forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
				Language.load(texts);
			}
		}
	}

	private static void bindTag(String kind, Identifier id, JsonElement tag) {
		if (kind.equals("item")) {
			bindTag(Registries.ITEM, id, tag);
		} else {
			bindTag(Registries.BLOCK, id, tag);
		}
	}

	private static <T> void bindTag(ResourceKey<Registry<T>> registry, Identifier id, JsonElement tag) {
		TagKey<T> key = TagKey.create(registry, id);
		for (JsonElement value : tag.getAsJsonObject().getAsJsonArray("values")) {
			key.bind(Registry.of(registry).getValue(Identifier.parse(value.getAsString())));
		}
	}

	private static List<Path> files(Path folder) throws IOException {
		if (!Files.isDirectory(folder)) {
			return List.of();
		}
		try (Stream<Path> files = Files.walk(folder)) {
			return files.filter(path -> path.toString().endsWith(".json")).sorted().toList();
		}
	}

	private static JsonElement json(Path file) throws IOException {
		try (Reader reader = Files.newBufferedReader(file)) {
			return new JsonParser().parse(reader);
		}
	}

	/** The folder or jar that holds the mods.toml. */
	private static Path root(URL modsToml) throws IOException {
		String location = modsToml.toString().replaceAll("META-INF/mods\\.toml$", "");
		if (location.startsWith("jar:")) {
			URI jar = URI.create(location.substring(0, location.indexOf("!/")));
			try {
				return FileSystems.newFileSystem(jar, Map.of()).getPath("/");
			} catch (java.nio.file.FileSystemAlreadyExistsException exception) {
				return FileSystems.getFileSystem(jar).getPath("/");
			}
		}
		return Path.of(URI.create(location));
	}

	private static String value(String toml, String key) {
		List<String> found = values(toml, key);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Every quoted value of the key in a mods.toml. */
	private static List<String> values(String toml, String key) {
		List<String> found = new ArrayList<>();
		for (String line : toml.split("\n")) {
			String trimmed = line.trim();
			if (trimmed.startsWith(key) && trimmed.substring(key.length()).trim().startsWith("=")) {
				found.add(trimmed.substring(trimmed.indexOf('"') + 1, trimmed.lastIndexOf('"')));
			}
		}
		return found;
	}
}
