/* Test helper, not a stand-in: runs the stand-in game server for the parts' tests. */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

/** For the parts' tests: the stand-in server in a test folder, loading the part's plugin.yml from the class path. */
public class TestServer {
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private final File dir;
	private GameServer server;

	public TestServer(File dir) {
		this.dir = dir;
	}

	public TestServer start() throws Exception {
		server = new GameServer(new File(dir, "."), new PrintStream(log, true));
		server.start(TestServer.class.getClassLoader());
		return this;
	}

	public void stop() {
		server.stop();
	}

	/** Runs the console lines and gives all that was printed since the last call. */
	public String run(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
		String printed = log.toString();
		log.reset();
		return printed;
	}

	public YamlConfiguration yml(String name) {
		return YamlConfiguration.loadConfiguration(new File(dir, "plugins/MoreWorlds/" + name));
	}

	/** Sets path, value pairs in one of the plug-in's files. */
	public void edit(String name, Object... pathValues) throws IOException {
		YamlConfiguration config = yml(name);
		for (int i = 0; i < pathValues.length; i += 2) {
			config.set((String) pathValues[i], pathValues[i + 1]);
		}
		config.save(new File(dir, "plugins/MoreWorlds/" + name));
	}

	/** The name of the world the player is in. */
	public String worldOf(String player) {
		return Bukkit.getPlayer(player).getWorld().getName();
	}
}
