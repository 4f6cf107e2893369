/* Stand-in for Fabric API's Event, written from this project's calls; not the real class. */
package net.fabricmc.fabric.api.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks of one kind; invoker() calls every registered one in order. A callback that answers a
 * boolean can veto: the invoker answers false as soon as one callback does.
 */
public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	@SuppressWarnings("unchecked")
	public Event(Class<T> type) {
		invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
			for (T listener : List.copyOf(listeners)) {
				try {
					if (Boolean.FALSE.equals(method.invoke(listener, args))) return false;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
			return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
		});
	}

	public void register(T listener) {
		listeners.add(listener);
	}

	public T invoker() {
		return invoker;
	}
}
