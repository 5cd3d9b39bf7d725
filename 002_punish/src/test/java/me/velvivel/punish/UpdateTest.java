/*
 * Tests the plug-in's update check against a local HTTP server whose whole answer is the field
 * latest. Each test starts that server on a free loopback port, points UpdateURL at it and stops
 * it afterwards. The tests read either the console and player lines or the Updater's result
 * directly, which follows latest as it changes or fails once the server is down.
 */
package me.velvivel.punish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import me.velvivel.punish.update.Updater;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The update check, against a small server on this machine that answers the latest version.
 */
class UpdateTest extends ServerTest {
	HttpServer spigot;
	String latest = "2.5";

	@BeforeEach
	void answerTheLatestVersion() throws Exception {
		// Port 0 lets the system pick a free port, which start() reads back through getAddress().
		spigot = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// The context at "/" answers every path, so the path and query in UpdateURL make no
		// difference here.
		spigot.createContext("/", exchange -> {
			// latest is read on each request, so a test can change it between checks.
			byte[] body = latest.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		spigot.start();
	}

	@AfterEach
	void stop() {
		spigot.stop(0);
	}

	void start() throws Exception {
		start("UpdateCheck: true\nUpdateURL: 'http://localhost:" + spigot.getAddress().getPort() + "/legacy/update.php?resource='\n");
	}

	@Test
	void anUpdateIsReportedOnTheConsoleAndToAdminsWhoJoin() throws Exception {
		start();
		server.tick(101);
		assertTrue(saw("[console] [Punish] Checking for an update...."));
		assertTrue(saw("[console] A new update was found for Punish."));
		assertTrue(saw("[console] Latest version: 2.5"));
		run("quit Alice", "join Alice", "quit Bob", "join Bob");
		assertTrue(saw("[Alice] [Punish]  An update has been found for Punish! (2.5)"));
		// Only Alice is made an op by start, so Bob gets no update line.
		assertTrue(out.stream().noneMatch(line -> line.startsWith("[Bob] [Punish]")));
	}

	@Test
	void theUpdaterComparesTheVersionsAndFailsWhenSpigotCannotBeReached() throws Exception {
		start();
		Updater updater = new Updater(plugin, 1228, false);
		assertEquals(Updater.UpdateResult.UPDATE_AVAILABLE, updater.getResult());
		assertEquals("2.5", updater.getVersion());
		latest = "2.0";
		assertEquals(Updater.UpdateResult.NO_UPDATE, new Updater(plugin, 1228, false).getResult());
		spigot.stop(0);
		// With the server stopped the request fails, and the Updater reports FAIL_SPIGOT.
		assertEquals(Updater.UpdateResult.FAIL_SPIGOT, new Updater(plugin, 1228, false).getResult());
	}
}
