/* Stand-in for the statistics client: its server can't be had, so it sends nothing; it keeps
 * whether it runs and logs each start, enable and disable. */
package org.mcstats;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	private final JavaPlugin plugin;
	private boolean running;

	public Metrics(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public boolean start() throws IOException {
		if (!running) {
			running = true;
			plugin.getLogger().info("Metrics started (stand-in: nothing is sent)");
		}
		return true;
	}

	public void enable() throws IOException {
		running = true;
		plugin.getLogger().info("Metrics enabled");
	}

	public void disable() throws IOException {
		running = false;
		plugin.getLogger().info("Metrics disabled");
	}
}
