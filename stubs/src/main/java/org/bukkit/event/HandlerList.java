/* Stand-in for the game server API: only what the plug-ins call. */
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The handlers of one event class, in priority order. */
public class HandlerList {
	private static final List<HandlerList> all = new ArrayList<HandlerList>();

	/** One registered handler method. */
	public static final class Handler {
		public final EventPriority priority;
		public final Listener listener;
		public final Method method;

		Handler(EventPriority priority, Listener listener, Method method) {
			this.priority = priority;
			this.listener = listener;
			this.method = method;
		}
	}

	private final List<Handler> handlers = new ArrayList<Handler>();

	public HandlerList() {
		all.add(this);
	}

	public void register(EventPriority priority, Listener listener, Method method) {
		int i = 0;
		while (i < handlers.size() && handlers.get(i).priority.compareTo(priority) <= 0) {
			i++;
		}
		handlers.add(i, new Handler(priority, listener, method));
	}

	public List<Handler> getHandlers() {
		return new ArrayList<Handler>(handlers);
	}

	/** Called when the plug-in is disabled or a new server starts. */
	public static void unregisterAll() {
		for (HandlerList list : all) {
			list.handlers.clear();
		}
	}
}
