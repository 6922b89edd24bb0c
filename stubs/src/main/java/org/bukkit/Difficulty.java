/* Stand-in for the game server API: only what the plug-ins call. */
package org.bukkit;

public enum Difficulty {
	PEACEFUL, EASY, NORMAL, HARD
}
