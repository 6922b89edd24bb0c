/*
 * Runs similar scenarios against the 002_main code: start-up loading of listed worlds, createnw,
 * worldtp, listworlds and [WorldTP] signs, which MainListener handles on a right-click. The
 * expectations differ where that code does. Teleports need no operator, listworlds lines have no
 * [MoreWorlds] prefix, and worlds load under the name as listed.
 */
package com.dranovex.plugin.main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.TestServer;

class EarlierEditionTest {
	static final String CREATE_USAGE = "/createnw <name> <normal|nether|end> <normal|flat|amplified|largebiomes> <true|false>";

	@TempDir
	File dir;
	TestServer s;

	@BeforeEach
	void start() throws Exception {
		s = new TestServer(dir).start();
		// Drains the start-up log, so the exact listworlds comparison sees only its own output.
		s.run();
	}

	@Test
	void startWritesWorldsYmlAndTheNextStartLoadsListedWorlds() throws Exception {
		assertEquals(List.of("world"), s.yml("Worlds.yml").getStringList("worlds.load.default"));
		s.stop();
		s.edit("Worlds.yml", "worlds.load.custom", List.of("extra"));
		// end gives THE_END and flat gives FLAT, as the load line checks, and Difficulty 0 is
		// PEACEFUL.
		s.edit("GeneratorConfig.yml", "MoreWorlds.extra.Enviroment", "end", "MoreWorlds.extra.Type", "flat",
				"MoreWorlds.extra.Structures", "true", "MoreWorlds.extra.KeepSpawnInMemory", "true",
				"MoreWorlds.extra.AllowMonsters", "true", "MoreWorlds.extra.AllowAnimals", "false",
				"MoreWorlds.extra.Difficulty", "0", "MoreWorlds.extra.defaultGamemode", "0", "MoreWorlds.extra.PVP", "true");
		assertTrue(s.start().run().contains("Loaded world extra (environment THE_END, type FLAT, structures true)"));
		assertEquals(Difficulty.PEACEFUL, Bukkit.getWorld("extra").getDifficulty());
		assertFalse(Bukkit.getWorld("extra").getAllowAnimals());
	}

	@Test
	void createnwMakesLoadsAndRecordsTheWorld() {
		assertTrue(s.run("createnw Alpha nether normal false").contains("Successfully created world Alpha"));
		assertNotNull(Bukkit.getWorld("alpha"));
		YamlConfiguration gen = s.yml("GeneratorConfig.yml");
		assertEquals("nether", gen.getString("MoreWorlds.alpha.Enviroment"));
		assertEquals("false", gen.getString("MoreWorlds.alpha.Structures"));
		// createnw writes Difficulty 1 and game mode 0 for a new world.
		assertEquals("1", gen.getString("MoreWorlds.alpha.Difficulty"));
		assertEquals("0", gen.getString("MoreWorlds.alpha.defaultGamemode"));
		assertEquals(List.of("Alpha"), s.yml("Worlds.yml").getStringList("worlds.load.custom"));
	}

	@Test
	void createnwRejectsBadArgumentsAndStillCreatesAfterwards() {
		assertTrue(s.run("createnw").contains("You have to specify some things ;)\n" + CREATE_USAGE));
		assertTrue(s.run("createnw g normal").contains("Invalid Argument amount\n" + CREATE_USAGE));
		String bad = s.run("createnw g weird odd maybe");
		for (String m : new String[] { "Invalid Enviroment : weird", "Invalid Type : odd", "Structures can only be True or False", "Creation of World g failed !" }) {
			assertTrue(bad.contains(m), m);
		}
		assertTrue(s.run("createnw g nether flat true").contains("You can't combine Nether and Flat"));
		assertNull(Bukkit.getWorld("g"));
		// After the refusals, g is still free, and amplified is accepted as a type.
		assertTrue(s.run("createnw g normal amplified true").contains("Successfully created world g"));
		assertTrue(s.run("createnw g normal normal true").contains("The world already exists !"));
	}

	@Test
	void worldtpFromTheConsoleAndFromAPlayer() {
		s.run("createnw alpha normal normal true", "@Alice /listworlds");
		// Neither the console nor the player needs to be an operator, and alice in lower case
		// still finds the player.
		s.run("worldtp Alice alpha");
		assertEquals("alpha", s.worldOf("Alice"));
		s.run("@Alice /worldtp alice world");
		assertEquals("world", s.worldOf("Alice"));
	}

	@Test
	void worldtpLoadsAListedWorldWhenLoadOnStartupIsOff() throws Exception {
		s.run("createnw alpha normal normal true", "createnw Beta normal normal true", "createnw gamma normal normal true");
		s.stop();
		s.edit("Config.yml", "moreworlds.config.loadonstatup", false);
		// gamma's Type is made invalid, so its entry cannot load the world.
		s.edit("GeneratorConfig.yml", "MoreWorlds.gamma.Type", "odd");
		s.start().run("@Alice /listworlds");
		assertTrue(s.run("worldtp Alice alpha").contains("Loaded World alpha"));
		assertEquals("alpha", s.worldOf("Alice"));
		s.run("worldtp Alice beta");
		// The world is loaded under the listed name, Beta, although the command said beta, and no
		// lower-case folder is made.
		assertEquals("Beta", s.worldOf("Alice"));
		assertFalse(new File(dir, "beta").exists());
		for (String world : new String[] { "gamma", "nowhere" }) {
			// A broken generator entry and an unlisted world give the same message, and gamma
			// stays unloaded.
			assertTrue(s.run("worldtp Alice " + world).contains("The world you speciefied doesn't exists"), world);
		}
		assertNull(Bukkit.getWorld("gamma"));
	}

	@Test
	void worldtpReportsUnknownPlayerMissingWorldAndWrongArguments() {
		s.run("@Alice /listworlds");
		assertTrue(s.run("worldtp Nobody world").contains("The Player is invalid\n/worldtp <player> <world>"));
		assertTrue(s.run("worldtp Alice nowhere").contains("The world you speciefied doesn't exists"));
		// A single argument is refused, and nobody moves.
		assertTrue(s.run("worldtp Alice").contains("Invalid amount of Arguments"));
		assertEquals("world", s.worldOf("Alice"));
	}

	@Test
	void listworldsPrintsEachLoadedWorldLowercased() {
		s.run("createnw Alpha end normal false");
		// Plain names with no prefix, main world first.
		assertEquals("world\nalpha\n", s.run("listworlds"));
	}

	@Test
	void aWorldTPSignTakesThePlayerToItsWorldOrReportsAnUnknownOne() {
		// The first line matches ignoring case, and the second line finds alpha ignoring case.
		s.run("createnw alpha normal normal true", "@Bob sign [worldtp]|Alpha", "@Bob click");
		assertEquals("alpha", s.worldOf("Bob"));
		s.run("@Bob sign [WorldTP]|nowhere");
		// The message carries only the player's name, with no plugin prefix, and the player stays
		// in alpha.
		assertTrue(s.run("@Bob click").contains("[Bob] The World you want to teleport to doesn't exists !"));
		assertEquals("alpha", s.worldOf("Bob"));
	}
}
