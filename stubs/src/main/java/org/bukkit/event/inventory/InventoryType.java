/* Stand-in for the game server API: only what the plug-ins call. */
package org.bukkit.event.inventory;

public enum InventoryType {
	PLAYER(36);

	private final int size;

	InventoryType(int size) {
		this.size = size;
	}

	public int getDefaultSize() {
		return size;
	}
}
