/* Stand-in for the game server API: only what the plug-ins call. */
package org.bukkit.event;

/** Handlers run in this order, lowest first. */
public enum EventPriority {
	NORMAL, HIGH
}
