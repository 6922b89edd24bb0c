/* Stand-in game server: loads the main world and one plug-in, then takes console lines from standard input. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Console lines: a command of the plug-in or the server's own op, give, look and stop;
 * "@player /command args", "@player sign line1|line2" and "@player click" act as that player.
 */
public class GameServer {
	private final Server server;
	private final CommandSender console;
	private JavaPlugin plugin;
	private String pluginName;
	private Block sign;

	/** java -jar stubs.jar plugin.jar, from the server folder. */
	public static void main(String[] args) throws Exception {
		GameServer game = new GameServer(new File("."), System.out);
		game.start(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, GameServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			game.run(line);
		}
		game.stop();
	}

	/** The container is the server folder with "." appended. */
	public GameServer(File container, PrintStream out) {
		server = new Server(container, out);
		console = new CommandSender() {
			public void sendMessage(String message) {
				server.log(message);
			}

			public String getName() {
				return "CONSOLE";
			}

			public boolean hasPermission(String name) {
				return true;
			}
		};
	}

	/** Loads the main world, then the plug-in whose plugin.yml the loader holds. */
	@SuppressWarnings("unchecked")
	public void start(ClassLoader loader) throws Exception {
		Bukkit.setServer(server);
		HandlerList.unregisterAll();
		server.log("Starting the stand-in game server");
		new WorldCreator("world").createWorld();
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		pluginName = (String) description.get("name");
		Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> c : declared.entrySet()) {
			commands.put(c.getKey().toLowerCase(), new PluginCommand(c.getKey(), (String) c.getValue().get("usage")));
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, pluginName, new File(server.getWorldContainer(), "plugins/" + pluginName), commands);
		server.log("Enabling " + pluginName + " v" + description.get("version"));
		plugin.onEnable();
	}

	public void stop() {
		server.log("Disabling " + pluginName);
		plugin.onDisable();
		HandlerList.unregisterAll();
		server.log("Server stopped");
	}

	/** Runs one console line. */
	public void run(String line) {
		line = line.trim();
		if (line.startsWith("@")) {
			String[] parts = line.substring(1).split("\\s+", 2);
			Player p = server.join(parts[0]);
			String action = parts.length > 1 ? parts[1] : "";
			if (action.startsWith("/")) {
				dispatch(p, action.substring(1));
			} else if (action.startsWith("sign ")) {
				placeSign(p, action.substring(5).split("\\|", -1));
			} else if (action.equals("click")) {
				click(p);
			} else {
				server.log("Unknown action: " + action);
			}
			return;
		}
		String[] a = line.split("\\s+");
		if (a[0].equalsIgnoreCase("op") && a.length == 2) {
			server.setOp(a[1]);
		} else if (a[0].equalsIgnoreCase("give") && (a.length == 3 || a.length == 4)) {
			give(a[1], a[2], a.length == 4 ? a[3] : "1");
		} else if (a[0].equalsIgnoreCase("look") && a.length == 2) {
			look(a[1]);
		} else if (!line.isEmpty()) {
			dispatch(console, line);
		}
	}

	private void dispatch(CommandSender sender, String text) {
		String[] parts = text.trim().split("\\s+");
		String label = parts[0];
		PluginCommand command = plugin.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command: " + label);
			return;
		}
		try {
			// No permission declared for the command is checked before the executor runs, unlike
			// the server, which refuses a sender who lacks it.
			if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(parts, 1, parts.length))) {
				sender.sendMessage(command.getUsage().replace("<command>", label));
			}
		} catch (RuntimeException e) {
			server.log("Unhandled exception executing command '" + text + "' in plugin " + pluginName, e);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	private void placeSign(Player p, String[] written) {
		String[] lines = Arrays.copyOf(written, 4);
		for (int i = 0; i < 4; i++) {
			lines[i] = lines[i] == null ? "" : lines[i].trim();
		}
		Block block = new Block(new String[] { "", "", "", "" });
		SignChangeEvent event = new SignChangeEvent(block, p, lines);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled() && block.getState() instanceof Sign) {
			block.setLines(lines);
		}
		if (block.getState() instanceof Sign) {
			sign = block;
			server.log(p.getName() + " placed a sign");
		} else {
			sign = null;
			server.log("The sign of " + p.getName() + " broke");
		}
	}

	private void click(Player p) {
		if (sign == null) {
			server.log("There is no sign to click");
			return;
		}
		server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, sign));
	}

	private void give(String name, String material, String amount) {
		Player p = server.getPlayer(name);
		if (p == null) {
			server.log("No player " + name);
			return;
		}
		ItemStack stack;
		try {
			stack = new ItemStack(Material.valueOf(material.toUpperCase()), Integer.parseInt(amount), (short) 0);
		} catch (IllegalArgumentException e) {
			server.log("Unknown item or amount: " + material + " " + amount);
			return;
		}
		Inventory inv = p.getInventory();
		for (int i = 0; i < inv.getSize(); i++) {
			// Puts the whole stack into the first empty slot and never adds to a matching stack
			// already held, as the server's give would.
			if (inv.getItem(i) == null) {
				inv.setItem(i, stack);
				server.log("Gave " + amount + " " + material.toUpperCase() + " to " + p.getName());
				return;
			}
		}
		server.log("The inventory of " + p.getName() + " is full");
	}

	private void look(String name) {
		Player p = server.getPlayer(name);
		if (p == null) {
			server.log("No player " + name);
			return;
		}
		server.log(p.getName() + " is in " + p.getWorld().getName() + " at " + p.getLocation() + ", " + p.getGameMode());
		Inventory inv = p.getInventory();
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack item = inv.getItem(i);
			if (item != null) {
				server.log("  slot " + i + ": " + item.getType() + " x" + item.getAmount() + " (durability " + item.getDurability() + ")");
			}
		}
	}
}
