/* Stand-in for the game server API: only what the plug-ins call. */
package org.bukkit;

/** The items that the stand-in server's give command knows. */
public enum Material {
	STONE, DIRT, COBBLESTONE, TORCH, BREAD, IRON_INGOT, GOLD_INGOT, DIAMOND, DIAMOND_SWORD
}
