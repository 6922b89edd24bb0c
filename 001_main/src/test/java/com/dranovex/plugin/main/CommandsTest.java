/*
 * Drives the command handlers through a TestServer in a temporary folder. Each s.run line is a
 * console command, or a player's command when it starts with @, and the call returns what the
 * server printed. Checks read that output, the loaded worlds, world folders and the yml files.
 * Some tests stop the server, edit a yml key and start it again.
 */
package com.dranovex.plugin.main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.TestServer;

class CommandsTest {
	/**
	 * The usage line follows each argument error directly, after a newline.
	 */
	static final String CREATE_USAGE = "/createnw <name> <normal|nether|end> <normal|flat|amplified|largebiomes> <true|false>";

	@TempDir
	File dir;
	TestServer s;

	@BeforeEach
	void start() throws Exception {
		s = new TestServer(dir).start();
		// Collects the start-up log, so later run results hold only the output of their own
		// commands; the exact listworlds check needs this.
		s.run();
	}

	@Test
	void createnwMakesLoadsAndRecordsTheWorld() {
		assertTrue(s.run("createnw Alpha normal flat true").contains("Successfully created world Alpha"));
		// The folder and the world get the lower-case name, while Worlds.yml keeps Alpha as typed.
		assertTrue(new File(dir, "alpha").isDirectory());
		World alpha = Bukkit.getWorld("alpha");
		// Difficulty 1 in the generator entry is EASY, the second Difficulty constant.
		assertEquals(Difficulty.EASY, alpha.getDifficulty());
		YamlConfiguration gen = s.yml("GeneratorConfig.yml");
		String[][] expected = { { "Enviroment", "normal" }, { "Type", "flat" }, { "Structures", "true" }, { "Difficulty", "1" },
				{ "defaultGamemode", "0" }, { "PVP", "true" }, { "AllowMonsters", "true" }, { "AllowAnimals", "true" },
				{ "KeepSpawnInMemory", "true" } };
		for (String[] e : expected) {
			assertEquals(e[1], gen.getString("MoreWorlds.alpha." + e[0]), e[0]);
		}
		assertEquals(List.of("Alpha"), s.yml("Worlds.yml").getStringList("worlds.load.custom"));
	}

	@Test
	void createnwRejectsBadArgumentsAndStillCreatesAfterwards() {
		assertTrue(s.run("createnw").contains("You have to specify some things ;)\n" + CREATE_USAGE));
		// A name that holds a path is refused before any folder is made.
		assertTrue(s.run("createnw ../x normal normal true").contains("Invalid World name : ../x"));
		assertFalse(new File(dir, "../x").exists());
		assertTrue(s.run("createnw g normal").contains("Invalid Argument amount\n" + CREATE_USAGE));
		String bad = s.run("createnw g weird odd maybe");
		// One run reports all three bad values before the failure line, so each argument is
		// checked before creation gives up.
		for (String m : new String[] { "Invalid Enviroment : weird", "Invalid Type : odd", "Structures can only be True or False", "Creation of World g failed !" }) {
			assertTrue(bad.contains(m), m);
		}
		assertTrue(s.run("createnw g nether flat true").contains("You can't combine Nether and Flat"));
		assertNull(Bukkit.getWorld("g"));
		assertTrue(s.run("createnw g nether normal true").contains("Successfully created world g"));
		// G clashes with g, so world names are compared ignoring case.
		assertTrue(s.run("createnw G normal normal true").contains("The world already exists !"));
	}

	@Test
	void worldtpTakesThePlayerToTheSpawnAndSetsTheWorldGameMode() {
		s.run("createnw alpha normal normal true", "op Alice");
		String out = s.run("@Alice /worldtp Alice alpha");
		assertEquals("alpha", s.worldOf("Alice"));
		// World hands out one fixed spawn Location, so assertSame shows the player stands exactly
		// at it.
		assertSame(Bukkit.getWorld("alpha").getSpawnLocation(), Bukkit.getPlayer("Alice").getLocation());
		assertTrue(out.contains("[Alice] [MoreWorlds] Changed Gamemode to World default !"), out);
	}

	@Test
	void worldtpNeedsPermissionForSelfAndOthersAndWorksFromTheConsole() {
		s.run("createnw alpha normal normal true", "@Alice /listworlds", "@Eve /listworlds");
		// A non-operator is refused, with different messages for self and for others, and nobody
		// moves.
		assertTrue(s.run("@Eve /worldtp Eve alpha").contains("[Eve] [MoreWorlds] You haven't permission to teleport yourself via command"));
		assertTrue(s.run("@Eve /worldtp Alice alpha").contains("[Eve] [MoreWorlds] You haven't permission to teleport other Players"));
		assertEquals("world", s.worldOf("Eve"));
		assertEquals("world", s.worldOf("Alice"));
		// The console may teleport others, and a lower-case name still finds the player.
		String out = s.run("worldtp alice alpha");
		assertFalse(out.contains("internal error"), out);
		assertEquals("alpha", s.worldOf("Alice"));
	}

	@Test
	void worldtpLoadsAListedWorldWhenLoadOnStartupIsOff() throws Exception {
		s.run("createnw alpha normal normal true", "createnw beta normal normal true");
		s.stop();
		s.edit("Config.yml", "moreworlds.config.loadonstatup", false);
		// beta's Type is made invalid, so its generator entry cannot be used.
		s.edit("GeneratorConfig.yml", "MoreWorlds.beta.Type", "odd");
		s.start();
		assertNull(Bukkit.getWorld("alpha"));
		s.run("@Alice /listworlds");
		for (String world : new String[] { "beta", "nowhere" }) {
			// A listed world with a bad entry gives the same message as an unlisted one, and it is
			// not loaded.
			assertTrue(s.run("worldtp Alice " + world).contains("The world you speciefied doesn't exists"), world);
		}
		assertNull(Bukkit.getWorld("beta"));
		// With start-up loading off, the teleport loads the listed alpha first.
		assertTrue(s.run("worldtp Alice alpha").contains("Loaded World alpha"));
		assertEquals("alpha", s.worldOf("Alice"));
	}

	@Test
	void worldtpReportsUnknownPlayerMissingWorldAndWrongArguments() {
		s.run("@Alice /listworlds");
		assertTrue(s.run("worldtp Nobody world").contains("The Player is invalid\n/worldtp <player> <world>"));
		assertTrue(s.run("worldtp Alice nowhere").contains("The world you speciefied doesn't exists"));
		assertTrue(s.run("worldtp Alice").contains("Invalid amount of Arguments"));
		assertTrue(s.run("worldtp Alice world x").contains("Invalid amount of Arguments"));
		assertEquals("world", s.worldOf("Alice"));
	}

	@Test
	void listworldsPrintsEachLoadedWorldLowercased() {
		s.run("createnw Alpha end normal false");
		// The output must be exactly one prefixed line per loaded world, main world first, which
		// needs the start-up log drained in start().
		assertEquals("[MoreWorlds] world\n[MoreWorlds] alpha\n", s.run("listworlds"));
	}

	@Test
	void rmworldUnloadsDeletesAndUnlistsTheWorld() {
		s.run("createnw alpha normal normal true", "createnw beta normal normal true");
		assertTrue(s.run("rmworld alpha").contains("Successfully deleted World !"));
		assertNull(Bukkit.getWorld("alpha"));
		assertFalse(new File(dir, "alpha").exists());
		s.stop();
		assertEquals(List.of("beta"), s.yml("Worlds.yml").getStringList("worlds.load.custom"));
	}

	@Test
	void rmworldReportsEmptyListUnknownWorldAndWrongArguments() {
		assertTrue(s.run("rmworld alpha").contains("You should create a World before you want to remove one ;)"));
		s.run("createnw alpha normal normal true");
		assertTrue(s.run("rmworld world").contains("The World you want to remove doesn't exists !"));
		assertTrue(s.run("rmworld").contains("Invalid amount of Arguments !\n/rmworld <world>"));
		assertTrue(s.run("rmworld alpha beta").contains("Invalid amount of Arguments !"));
		// With a player inside, alpha cannot be unloaded, so the checks find it still loaded and
		// its folder kept.
		s.run("@Alice /listworlds", "worldtp Alice alpha", "rmworld alpha");
		assertTrue(new File(dir, "alpha").isDirectory());
		assertNotNull(Bukkit.getWorld("world"));
		assertNotNull(Bukkit.getWorld("alpha"));
	}

	@Test
	void reloadAppliesAChangedSignPrefix() throws Exception {
		s.run("createnw alpha normal normal true", "op Bob");
		s.edit("Config.yml", "moreworlds.portals.signprefix", "[Go]");
		assertTrue(s.run("MoreWorldsReload").contains("Current Sign Prefix is : [Go]"));
		// The sign's [go] matches the reloaded prefix [Go], so the comparison ignores case.
		assertTrue(s.run("@Bob sign [go]|alpha").contains("Sucessfully created sign portal"));
		s.run("@Bob click");
		assertEquals("alpha", s.worldOf("Bob"));
	}
}
