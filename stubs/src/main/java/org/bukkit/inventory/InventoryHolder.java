/* Stand-in for the game server API: only what the plug-ins call. */
package org.bukkit.inventory;

public interface InventoryHolder {
}
