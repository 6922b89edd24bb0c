/* Stand-in for the game server API: only what the plug-ins call. */
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

/** An online player. One that is not op has none of the plug-ins' permissions. */
public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private final Inventory inventory;

	public Player(Server server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
		inventory = server.createInventory(null, InventoryType.PLAYER);
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		server.log("[" + name + "] " + message);
	}

	/**
	 * Ignores the permission name and answers only whether the player is op, whereas the real
	 * server also grants non-ops any permission that defaults to true.
	 */
	public boolean hasPermission(String permission) {
		return server.isOp(name);
	}

	public boolean isOnline() {
		return true;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		location = to;
		return true;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void updateInventory() {
	}
}
