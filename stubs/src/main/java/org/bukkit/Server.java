/* Stand-in for the game server: its worlds, players and operators, and its log. */
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final File container;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager(this);
	private final List<World> worlds = new ArrayList<World>();
	private final List<Player> players = new ArrayList<Player>();
	private final Set<String> ops = new HashSet<String>();

	/** The container is the server folder with "." appended, as the plug-ins expect. */
	public Server(File container, PrintStream out) {
		this.container = container;
		this.out = out;
	}

	public File getWorldContainer() {
		return container;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<World> getWorlds() {
		return new ArrayList<World>(worlds);
	}

	public World getWorld(String name) {
		for (World w : worlds) {
			if (w.getName().equalsIgnoreCase(name)) {
				return w;
			}
		}
		return null;
	}

	public World createWorld(WorldCreator creator) {
		World w = getWorld(creator.name());
		if (w == null) {
			new File(container, creator.name()).mkdirs();
			w = new World(creator.name());
			worlds.add(w);
			log("Loaded world " + w.getName() + " (environment " + creator.environment() + ", type " + creator.type()
					+ ", structures " + creator.generateStructures() + ")");
		}
		return w;
	}

	/** Refuses the main world and a world with players in it. */
	public boolean unloadWorld(String name, boolean save) {
		World w = getWorld(name);
		if (w == null || w == worlds.get(0)) {
			return false;
		}
		for (Player p : players) {
			if (p.getWorld() == w) {
				return false;
			}
		}
		worlds.remove(w);
		log("Unloaded world " + w.getName());
		return true;
	}

	/** An exact name first, ignoring case, else the one online name that it begins. */
	public Player getPlayer(String name) {
		Player found = null;
		int matches = 0;
		for (Player p : players) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
			if (p.getName().toLowerCase().startsWith(name.toLowerCase())) {
				found = p;
				matches++;
			}
		}
		return matches == 1 ? found : null;
	}

	/** Gives the online player of that name, joining him at the main world's spawn when he is new. */
	public Player join(String name) {
		Player p = getPlayer(name);
		if (p == null || !p.getName().equalsIgnoreCase(name)) {
			p = new Player(this, name, worlds.get(0).getSpawnLocation());
			players.add(p);
			log(name + " joined the game");
		}
		return p;
	}

	public void setOp(String name) {
		ops.add(name.toLowerCase());
		log("Made " + name + " a server operator");
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	public Inventory createInventory(InventoryHolder owner, InventoryType type) {
		return new Inventory(type.getDefaultSize());
	}

	/** Prints a line of the log, colour codes removed. */
	public void log(String message) {
		out.println(message.replaceAll("\u00a7.", ""));
	}

	public void log(String message, Throwable t) {
		log(message);
		t.printStackTrace(out);
	}
}
