/*
 * Checks MoreWorldsMetrics as a toggle of moreworlds.config.UseMetrics in Config.yml. Starting
 * from off, it enables and starts the client, then disables it, then enables it again.
 */
package com.dranovex.plugin.main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.TestServer;

/** Alone in its class: Vars.metrics must not have run before this start. */
class MetricsTest {
	@TempDir
	File dir;

	@Test
	void metricsCommandFlipsUseMetricsAndStartsDisablesAndEnablesTheClient() throws Exception {
		TestServer s = new TestServer(dir);
		// This is set before the first start, so start-up sees metrics off and only prints the
		// hint.
		s.edit("Config.yml", "moreworlds.config.UseMetrics", false);
		assertTrue(s.start().run().contains("Metrics disabled ! use /MoreWorldMetrics"));

		String on = s.run("MoreWorldsMetrics");
		assertTrue(on.contains("Metrics enabled :) Thank you") && on.contains("Metrics started"), on);
		assertTrue(s.yml("Config.yml").getBoolean("moreworlds.config.UseMetrics", false));

		String off = s.run("MoreWorldsMetrics");
		assertTrue(off.contains("Plugin Metrics has been disabled :(") && off.contains("[MoreWorlds] Metrics disabled"), off);
		assertFalse(s.yml("Config.yml").getBoolean("moreworlds.config.UseMetrics", true));

		String again = s.run("MoreWorldsMetrics");
		// The client has already started once, so enabling it again must not print Metrics
		// started.
		assertTrue(again.contains("[MoreWorlds] Metrics enabled") && !again.contains("Metrics started"), again);
	}
}
