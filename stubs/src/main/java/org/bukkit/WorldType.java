/* Stand-in for the game server API: only what the plug-ins call. */
package org.bukkit;

public enum WorldType {
	NORMAL, FLAT, LARGE_BIOMES, AMPLIFIED
}
