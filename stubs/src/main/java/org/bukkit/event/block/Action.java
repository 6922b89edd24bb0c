/* Stand-in for the game server API: only what the plug-ins call. */
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
