/*
 * Tests sign portals, the default game mode a teleport applies and per-world inventories. Each
 * test begins with world alpha and two players online, only one of them an operator.
 */
package com.dranovex.plugin.main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.TestServer;

class PortalsTest {
	@TempDir
	File dir;
	TestServer s;

	@BeforeEach
	void start() throws Exception {
		s = new TestServer(dir).start();
		// Running listworlds as each player brings both players online; only the first is made an
		// operator.
		s.run("createnw alpha normal normal true", "op Bob", "@Bob /listworlds", "@Eve /listworlds");
	}

	@Test
	void anAllowedPlayerMakesASignPortal() {
		// The prefix matches ignoring case, and the portal message comes before the sign is logged
		// as placed.
		assertTrue(s.run("@Bob sign [worldtp]|Alpha").contains("[Bob] [MoreWorlds] Sucessfully created sign portal\nBob placed a sign"));
		// A sign for a world that does not exist yet is still made, with a warning.
		assertTrue(s.run("@Bob sign [WorldTP]|nowhere").contains("Sucessfully created sign portal, the World nowhere doesn't exists yet !"));
		assertEquals("Bob placed a sign\n", s.run("@Bob sign hello|alpha"));
	}

	@Test
	void aPlayerWithoutPermissionCannotMakeASignPortal() {
		String out = s.run("@Eve sign [WorldTP]|alpha");
		// Without permission the sign is broken, so even after being made an operator the player
		// finds nothing to click.
		assertTrue(out.contains("[Eve] [MoreWorlds] You haven't Permission to create a sign portal\nThe sign of Eve broke"), out);
		assertTrue(s.run("op Eve", "@Eve click").contains("There is no sign to click"));
	}

	@Test
	void rightClickingASignPortalTakesThePlayerToItsWorld() {
		// ALPHA reaches alpha, so world lookup ignores case.
		s.run("@Bob sign [WorldTP]|ALPHA", "@Bob click");
		assertEquals("alpha", s.worldOf("Bob"));
	}

	@Test
	void signPortalUseNeedsPermissionAnExistingWorldAndLoadsAListedOne() throws Exception {
		s.run("@Bob sign [WorldTP]|alpha");
		// Using a portal needs its own permission, and the refusal leaves the player where they
		// were.
		assertTrue(s.run("@Eve click").contains("[Eve] [MoreWorlds] You haven't Permission to use sign portals !"));
		assertEquals("world", s.worldOf("Eve"));
		s.run("@Bob sign [WorldTP]|nowhere");
		assertTrue(s.run("@Bob click").contains("The World you want to teleport to doesn't exists !"));
		assertEquals("world", s.worldOf("Bob"));

		s.stop();
		// With start-up loading off, the click loads the listed alpha before teleporting.
		s.edit("Config.yml", "moreworlds.config.loadonstatup", false);
		s.start().run("op Bob", "@Bob sign [WorldTP]|alpha");
		assertTrue(s.run("@Bob click").contains("[Bob] [MoreWorlds] Loaded World alpha"));
		assertEquals("alpha", s.worldOf("Bob"));
	}

	@Test
	void aTeleportSetsTheDestinationsDefaultGameMode() throws Exception {
		// After MoreWorldsReload, the number picks the mode in GameMode's order. Here 1 gives
		// CREATIVE, and below 2 gives ADVENTURE and 0 gives SURVIVAL. The main world's own entry
		// governs teleports into it.
		s.edit("GeneratorConfig.yml", "MoreWorlds.alpha.defaultGamemode", "1");
		s.run("MoreWorldsReload", "worldtp Bob alpha");
		assertEquals(GameMode.CREATIVE, Bukkit.getPlayer("Bob").getGameMode());
		s.edit("GeneratorConfig.yml", "MoreWorlds.world.defaultGamemode", "2");
		s.run("MoreWorldsReload", "worldtp Bob world");
		assertEquals(GameMode.ADVENTURE, Bukkit.getPlayer("Bob").getGameMode());
		s.edit("GeneratorConfig.yml", "MoreWorlds.alpha.defaultGamemode", "0");
		s.run("MoreWorldsReload", "worldtp Bob alpha");
		assertEquals(GameMode.SURVIVAL, Bukkit.getPlayer("Bob").getGameMode());
	}

	@Test
	void aMissingOrInvalidGameModeCancelsTheTeleport() throws Exception {
		s.edit("Config.yml", "moreworlds.config.useWorldInventorys", true);
		// Clearing alpha's game mode makes the teleport report a damaged config both to the player
		// and to the log.
		s.edit("GeneratorConfig.yml", "MoreWorlds.alpha.defaultGamemode", null);
		s.run("MoreWorldsReload", "give Bob STONE 5");
		String missing = s.run("worldtp Bob alpha");
		assertTrue(missing.contains("[Bob] [MoreWorlds] The Generator Configuration is damaged ! Please contact an Administrator"), missing);
		assertTrue(missing.contains("The Generator Config for the world alpha is damaged !"), missing);
		assertEquals("world", s.worldOf("Bob"));
		// 7 lies beyond the three modes, so the teleport is refused with another message.
		s.edit("GeneratorConfig.yml", "MoreWorlds.alpha.defaultGamemode", "7");
		s.run("MoreWorldsReload");
		String invalid = s.run("worldtp Bob alpha");
		assertTrue(invalid.contains("[Bob] [MoreWorlds] There is an Error with World Gamemode ...Please contact you Server Administrator"), invalid);
		assertEquals("world", s.worldOf("Bob"));
		assertEquals(GameMode.SURVIVAL, Bukkit.getPlayer("Bob").getGameMode());
		// The stone is still in slot 0, so a refused teleport leaves both mode and inventory
		// untouched.
		assertTrue(s.run("look Bob").endsWith("  slot 0: STONE x5 (durability 0)\n"));
	}

	@Test
	void eachWorldKeepsItsOwnInventory() throws Exception {
		s.edit("Config.yml", "moreworlds.config.useWorldInventorys", true);
		s.run("MoreWorldsReload", "op TheAlice", "@TheAlice /listworlds", "give TheAlice STONE 5", "give TheAlice DIAMOND 2");
		s.run("@TheAlice /worldtp TheAlice alpha");
		// Leaving world saves its inventory to a file in that world's folder, and the player
		// arrives in alpha empty-handed.
		assertTrue(new File(dir, "world/inventorys/TheAlice.inv").isFile());
		assertEquals("TheAlice is in alpha at 0,64,0, SURVIVAL\n", s.run("look TheAlice"));
		s.run("give TheAlice DIRT", "@TheAlice /worldtp TheAlice world");
		assertEquals("TheAlice is in world at 0,64,0, SURVIVAL\n  slot 0: STONE x5 (durability 0)\n  slot 1: DIAMOND x2 (durability 0)\n",
				s.run("look TheAlice"));
		s.run("@TheAlice /worldtp TheAlice alpha");
		assertTrue(s.run("look TheAlice").endsWith("  slot 0: DIRT x1 (durability 0)\n"));
	}
}
