/* Stand-in for the game server API: only what the plug-ins call. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Puts each @EventHandler method into the HandlerList of its event class. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h == null || m.getParameterCount() != 1) {
				continue;
			}
			try {
				HandlerList list = (HandlerList) m.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
				list.register(h.priority(), listener, m);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("No handler list for " + m, e);
			}
		}
	}

	/** Runs the event's handlers, lowest priority first; a failing one is logged and the rest still run. */
	public void callEvent(Event event) {
		for (HandlerList.Handler h : event.getHandlers().getHandlers()) {
			try {
				h.method.invoke(h.listener, event);
			} catch (ReflectiveOperationException e) {
				Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
				server.log("Could not pass " + event.getClass().getSimpleName() + " to " + h.method, cause);
			}
		}
	}
}
