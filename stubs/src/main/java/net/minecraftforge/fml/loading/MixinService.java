// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterDefault;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

// The Mixin service of the stand-in: classes come from the system class loader, and their bytes are read as resources.
public class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
	private static final ClassLoader LOADER = ClassLoader.getSystemClassLoader();

	// The phase switcher that Mixin hands over through wire, kept so that the agent can go to the DEFAULT phase.
	static IConsumer<MixinEnvironment.Phase> phaseSwitcher;
	// The factory that Mixin offers, kept so that the agent can make the transformer.
	static IMixinTransformerFactory transformerFactory;

	@Override
	public String getName() {
		return "faxarythmod stand-in";
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
		super.wire(phase, phaseConsumer);
		phaseSwitcher = phaseConsumer;
	}

	@Override
	public void offer(IMixinInternal internal) {
		super.offer(internal);
		if (internal instanceof IMixinTransformerFactory factory) {
			transformerFactory = factory;
		}
	}

	@Override
	public IClassProvider getClassProvider() {
		return this;
	}

	@Override
	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	@Override
	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	@Override
	public IClassTracker getClassTracker() {
		return null;
	}

	@Override
	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	@Override
	public Collection<String> getPlatformAgents() {
		return List.of();
	}

	@Override
	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		return LOADER.getResourceAsStream(name);
	}

	@Override
	protected ILogger createLogger(String name) {
		return new StderrLogger(name);
	}

	@Override
	@Deprecated
	public URL[] getClassPath() {
		return new URL[0];
	}

	@Override
	public Class<?> findClass(String name) throws ClassNotFoundException {
		return Class.forName(name, true, LOADER);
	}

	@Override
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, LOADER);
	}

	@Override
	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, LOADER);
	}

	@Override
	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
		return getClassNode(name, true, 0);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
		return getClassNode(name, runTransformers, 0);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
		// runTransformers is ignored and the bytes are always read untransformed, where Forge's
		// service can pass them through the launcher's transformers first.
		try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) {
				throw new ClassNotFoundException(name);
			}
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, readerFlags);
			return node;
		}
	}

	// Mixin's default logger drops everything, and stdout belongs to Surefire, so warnings and worse go to stderr.
	static final class StderrLogger extends LoggerAdapterDefault {
		StderrLogger(String name) {
			super(name);
		}

		@Override
		public void log(Level level, String message, Object... params) {
			// Only WARN, ERROR and FATAL are printed; under Forge, Mixin's INFO lines also reach
			// the game log.
			if (level.compareTo(Level.WARN) <= 0) {
				FormattedMessage formatted = new FormattedMessage(message, params);
				System.err.println("[mixin/" + level + "] " + formatted.getMessage());
				if (formatted.hasThrowable()) {
					formatted.getThrowable().printStackTrace();
				}
			}
		}

		@Override
		public void log(Level level, String message, Throwable thrown) {
			log(level, message, new Object[] {thrown});
		}

		@Override
		public void catching(Level level, Throwable thrown) {
			log(level, "Caught", thrown);
		}
	}

	// Mixin's global properties, kept in a map.
	public static final class Properties implements IGlobalPropertyService {
		private final Map<IPropertyKey, Object> values = new HashMap<>();

		private record Key(String name) implements IPropertyKey {
		}

		@Override
		public IPropertyKey resolveKey(String name) {
			return new Key(name);
		}

		@Override
		public <T> T getProperty(IPropertyKey key) {
			return getProperty(key, null);
		}

		@Override
		public void setProperty(IPropertyKey key, Object value) {
			values.put(key, value);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key, T defaultValue) {
			return (T) values.getOrDefault(key, defaultValue);
		}

		@Override
		public String getPropertyString(IPropertyKey key, String defaultValue) {
			return Objects.toString(values.get(key), defaultValue);
		}
	}
}
