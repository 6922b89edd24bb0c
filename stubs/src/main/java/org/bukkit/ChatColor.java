/* Stand-in for the game server API: only what the plug-ins call. */
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), GREEN('a'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
