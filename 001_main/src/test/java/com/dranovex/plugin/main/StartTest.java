/*
 * Checks that a first start writes default Config.yml, Worlds.yml and main-world generator
 * entries. It also checks that a custom world added to those files before the next start is loaded
 * with its settings.
 */
package com.dranovex.plugin.main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.TestServer;

class StartTest {
	@TempDir
	File dir;

	@Test
	void firstStartWritesDefaultsAndNextStartLoadsListedWorldWithItsSettings() throws Exception {
		TestServer s = new TestServer(dir).start();
		s.stop();
		YamlConfiguration config = s.yml("Config.yml");
		assertTrue(config.getBoolean("moreworlds.config.loadonstatup", false));
		assertEquals("[WorldTP]", config.getString("moreworlds.portals.signprefix"));
		assertFalse(config.getBoolean("moreworlds.config.useWorldInventorys", true));
		assertTrue(config.getBoolean("moreworlds.config.UseMetrics", false));
		assertEquals(List.of("world"), s.yml("Worlds.yml").getStringList("worlds.load.default"));
		YamlConfiguration gen = s.yml("GeneratorConfig.yml");
		// Values are stored as text; 2 is NORMAL in Difficulty's order.
		assertEquals("2", gen.getString("MoreWorlds.world.Difficulty"));
		assertEquals("0", gen.getString("MoreWorlds.world.defaultGamemode"));
		assertEquals("true", gen.getString("MoreWorlds.world.PVP"));

		// Listing extra under worlds.load.custom is what makes the next start load it.
		s.edit("Worlds.yml", "worlds.load.custom", List.of("extra"));
		// Traced at start: nether gives NETHER, largebiomes gives LARGE_BIOMES and Difficulty 3
		// gives HARD. The false flags turn off PVP, keeping the spawn in memory and monsters.
		s.edit("GeneratorConfig.yml", "MoreWorlds.extra.Enviroment", "nether", "MoreWorlds.extra.Type", "largebiomes",
				"MoreWorlds.extra.Structures", "false", "MoreWorlds.extra.KeepSpawnInMemory", "false",
				"MoreWorlds.extra.AllowMonsters", "false", "MoreWorlds.extra.AllowAnimals", "true",
				"MoreWorlds.extra.Difficulty", "3", "MoreWorlds.extra.defaultGamemode", "0", "MoreWorlds.extra.PVP", "false");
		// start().run() returns the start-up log, where the server's load line shows how the
		// generator entry was read.
		String started = s.start().run();
		assertTrue(started.contains("Loaded world extra (environment NETHER, type LARGE_BIOMES, structures false)"), started);
		World extra = Bukkit.getWorld("extra");
		assertEquals(Difficulty.HARD, extra.getDifficulty());
		assertFalse(extra.getPVP());
		assertFalse(extra.getKeepSpawnInMemory());
		assertFalse(extra.getAllowMonsters());
		assertTrue(extra.getAllowAnimals());
	}
}
