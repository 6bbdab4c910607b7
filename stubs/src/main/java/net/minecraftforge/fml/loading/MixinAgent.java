// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.fml.loading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

// The java agent that applies the mods' mixins, as Forge does when the game starts.
public final class MixinAgent {
	private MixinAgent() {
	}

	public static void premain(String args, Instrumentation instrumentation) throws IOException {
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
		for (String config : mixinConfigs()) {
			Mixins.addConfiguration(config);
		}
		// Mixins are applied only from the DEFAULT phase on; Mixin handed the way there to the service.
		MixinService.phaseSwitcher.accept(MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader == null || className == null || redefined != null) {
					return null;
				}
				// The JVM swallows what a transformer throws and loads the class unmixed, so say it here.
				try {
					String name = className.replace('/', '.');
					byte[] mixed = transformer.transformClassBytes(name, name, bytes);
					return mixed == bytes ? null : mixed;
				} catch (Throwable thrown) {
					System.err.println("[mixin] Could not transform " + className);
					thrown.printStackTrace();
					return null;
				}
			}
		});
	}

	// Every config that a [[mixins]] table names in a META-INF/mods.toml on the classpath.
	static List<String> mixinConfigs() throws IOException {
		List<String> configs = new ArrayList<>();
		for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
				boolean inMixins = false;
				// Unlike Forge, which parses mods.toml as TOML, this reads it line by line and
				// takes a config only from a double-quoted value on a line starting with config.
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					line = line.strip();
					if (line.startsWith("[")) {
						inMixins = line.equals("[[mixins]]");
					} else if (inMixins && line.startsWith("config")) {
						String value = line.substring(line.indexOf('=') + 1).strip();
						configs.add(value.substring(1, value.lastIndexOf('"')));
					}
				}
			}
		}
		return configs;
	}
}
