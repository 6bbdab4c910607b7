// Stand-in for Forge, to build and run faxarythmod without the game.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * A group of event listeners, called in priority order (highest first). A listener that returns
 * true cancels the event, and the ones after it are not called.
 */
public final class BusGroup {
	public static final BusGroup DEFAULT = new BusGroup();
	private final List<Listener> listeners = new ArrayList<>();

	private record Listener(Class<?> type, int priority, Predicate<Object> handler) {
	}

	@SuppressWarnings("unchecked")
	public <E> void addListener(Class<E> type, int priority, Predicate<? super E> handler) {
		listeners.add(new Listener(type, priority, (Predicate<Object>) handler));
		listeners.sort(Comparator.comparingInt(listener -> -listener.priority()));
	}

	public boolean post(Object event) {
		for (Listener listener : List.copyOf(listeners)) {
			if (listener.type().isInstance(event) && listener.handler().test(event)) {
				return true;
			}
		}
		return false;
	}
}
