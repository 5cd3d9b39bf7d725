/*
 * Runs the Punish plug-in end to end. Each test writes an optional config.yml into a temporary
 * folder and loads the built classes into a Server that hands every output line to out. It then
 * feeds console lines ("op", "join", "quit", "click", "stop", or "<name>: <chat or command>") and
 * checks the collected output and the data files. start must come before run, minutes, or saw,
 * since they all use server. run and minutes clear out first, so saw only looks at the latest
 * batch.
 */
package me.VelviVel.Punish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plug-in on the stand-in server with the console lines a user types.
 */
class PunishTest {
	/**
	 * JUnit gives each test a fresh directory, but a second start in the same test reuses it. That
	 * is how the tests see what the plug-in left on disk after a "stop".
	 */
	@TempDir
	File folder;
	/**
	 * Every line the server prints since the last run or minutes call.
	 */
	final List<String> out = new ArrayList<>();
	Server server;

	/**
	 * With config null, the plug-in writes its own default config.yml. Otherwise the given text is
	 * in place before loading, so the plug-in reads it on enable.
	 */
	void start(String config) throws Exception {
		if (config != null) {
			new File(folder, "plugins/Punish").mkdirs();
			Files.writeString(new File(folder, "plugins/Punish/config.yml").toPath(), config);
		}
		server = new Server(folder, out::add);
		// Loads the compiled plug-in from target/classes, so the main classes must be built before
		// these tests run.
		server.loadPlugin(new File("target/classes"));
		// The output of these three lines stays in out after start returns. A check right after
		// start therefore sees it, such as a still-banned Bob's refused login after a restart.
		run("op Alice", "join Alice", "join Bob");
	}

	void run(String... lines) {
		out.clear();
		for (String line : lines) {
			server.line(line);
		}
	}

	void minutes(int minutes) {
		out.clear();
		// At 20 ticks a second, minutes(9) runs 9 * 60 * 20 = 10800 ticks.
		server.tick(minutes * 60 * 20);
	}

	boolean saw(String text) {
		// Uses contains, so a check may match any part of a line.
		return out.stream().anyMatch(line -> line.contains(text));
	}

	File data(String name) {
		return new File(folder, "plugins/Punish/" + name);
	}

	@Test
	void enablesWritesItsFilesShowsHelpAndSavesOnDisable() throws Exception {
		start(null);
		for (String name : new String[] { "config.yml", "warns.yml", "tempBans.yml", "mutes.yml" }) {
			assertTrue(data(name).isFile(), name);
		}
		// The default config sets three warnings as the maximum. The menu's "0/3" depends on this.
		assertTrue(Files.readString(data("config.yml").toPath()).contains("Max-Warns: 3"));
		run("Alice: /punish");
		assertTrue(saw("[Alice] /punish <player> <reason> - Punish the specifioed player for <reason>"));
		assertTrue(saw("[Alice] /punish reload - Reload the config"));
		// Deleting warns.yml and then stopping shows that disabling writes the file again.
		data("warns.yml").delete();
		run("stop");
		assertTrue(data("warns.yml").isFile());
		for (String name : new String[] { "warns.yml", "tempBans.yml", "mutes.yml" }) {
			// All three data files become text the plug-in cannot read as YAML.
			Files.writeString(data(name).toPath(), "[unreadable");
		}
		start(null);
		run("Alice: /punish Bob spamming", "click Alice 53", "click Alice 12", "click Alice 14", "stop");
		for (String name : new String[] { "warns.yml", "tempBans.yml", "mutes.yml" }) {
			// Despite the warn, mute, and temp-ban clicks and the stop, each file still holds
			// exactly the text written above.
			assertEquals("[unreadable", Files.readString(data(name).toPath()), name);
		}
	}

	@Test
	void menuShowsTheItemsAndRefusesOpsAndPlayersWithoutPermission() throws Exception {
		start(null);
		run("Alice: /punish Bob spamming");
		// The punish menu has 54 slots. Slot 12 mutes for five minutes, slot 26 is the information
		// paper, and slot 44 bans.
		assertTrue(saw("[Alice] inventory \"Punish Bob\" (54 slots)"));
		assertTrue(saw("[Alice]   12: STAINED_CLAY:12 \"Mute for: 5 minutes\""));
		assertTrue(saw("[Alice]   26: PAPER \"Information:\" [Reason: , spamming ,   , UID:"));
		// "0/3" is Bob's warning count over Max-Warns, and "ban" is the default action at the
		// maximum.
		assertTrue(saw("Warnings: , 0/3,   , Maximum warnings Action: , ban,   , Is Muted: , false]"));
		assertTrue(saw("[Alice]   44: TNT \"Ban\""));
		// Once Bob is an operator, he can no longer be punished.
		run("op Bob", "Alice: /punish Bob spamming");
		assertTrue(saw("[Alice] [Punish] You can't punish that player."));
		// Carol joined without "op", so she gets the permission message.
		run("join Carol", "Carol: /punish Alice spamming");
		assertTrue(saw("[Carol] [Punish] You don't have permission for this."));
	}

	@Test
	void kickAndBanFromTheMenu() throws Exception {
		start(null);
		// Slot 35 kicks, and the staff line names the kicker and the reason.
		run("Alice: /punish Bob spamming", "click Alice 35");
		assertTrue(saw("[Bob] kicked: You have been kicked for spamming"));
		assertTrue(saw("[Alice] [Punish] Bob has been kicked by Alice for spamming"));
		// Bob rejoins after the kick, is banned with slot 44, and his next join is refused.
		run("join Bob", "Alice: /punish Bob griefing", "click Alice 44", "join Bob");
		assertTrue(saw("[Bob] kicked: You have been banned by: Alice"));
		assertTrue(saw("[Bob] login refused: You are banned from this server!"));
		run("stop");
		// The ban survives a stop and start; the "join Bob" inside start is refused.
		start(null);
		assertTrue(saw("[Bob] login refused"));
	}

	@Test
	void warningsAtMaxWarnsBanAndResetTheCount() throws Exception {
		start(null);
		// Slot 53 warns. Two warns leave 2 stored in warns.yml.
		run("Alice: /punish Bob spamming", "click Alice 53", "click Alice 53");
		assertTrue(saw("[Alice] [Punish] You have warned Bob for spamming"));
		assertTrue(Files.readString(data("warns.yml").toPath()).contains(": 2"));
		// The third warn reaches Max-Warns 3. The default action bans Bob, and the stored count
		// goes back to 0.
		run("click Alice 53", "join Bob");
		assertTrue(saw("[Bob] kicked: You have received your last warning and have been banned."));
		assertTrue(saw("[Bob] login refused"));
		assertTrue(Files.readString(data("warns.yml").toPath()).contains(": 0"));
	}

	@Test
	void theMuteActionMutesForMuteTimeAndLiftsItself() throws Exception {
		// With Max-Warns 2 and Action MUTE, the second warn mutes Bob for Mute-Time 2 minutes.
		start("Max-Warns: 2\nAction: MUTE\nMute-Time: 2\n");
		run("Alice: /punish Bob spamming", "click Alice 53", "click Alice 53", "Bob: hello");
		assertTrue(saw("[Bob] [Punish] You have received your last warning and have been muted."));
		assertTrue(saw("[Bob] You can't chat when muted."));
		minutes(1);
		// After one minute, mutes.yml holds 1 minute left, so the mute counts down a minute at a
		// time.
		assertEquals("1", Files.readString(data("mutes.yml").toPath()).split(": ")[1].trim());
		run("Alice: /punish Bob spamming");
		assertTrue(saw("Is Muted: , true]"));
		minutes(1);
		assertTrue(saw("[Bob] You have been unmuted."));
		run("Bob: hello", "Alice: /punish Bob spamming");
		assertTrue(saw("[Alice] <Bob> hello"));
		assertTrue(saw("Is Muted: , false]"));
	}

	@Test
	void aTempBanLiftsItselfAndItsTaskLeavesALaterBanAlone() throws Exception {
		start(null);
		// Slot 14 temp-bans for ten minutes.
		run("Alice: /punish Bob spamming", "click Alice 14");
		assertTrue(saw("[Bob] kicked: You have been Temp-Banned for: 10minutes"));
		assertTrue(saw("[Alice] [Punish] You have Temp-Banned Bob for 10 minutes."));
		// At nine minutes the login is still refused; at ten it is allowed.
		minutes(9);
		run("join Bob");
		assertTrue(saw("[Bob] login refused"));
		minutes(1);
		run("join Bob");
		assertTrue(saw("[console] Bob joined the game"));
		// The unban command lifts a fresh temp ban before its ten minutes are up.
		run("Alice: /punish Bob spamming", "click Alice 14", "Alice: /punish unban Bob", "join Bob");
		assertTrue(saw("[console] Bob joined the game"));
		run("Alice: /punish Bob griefing", "click Alice 44");
		minutes(3);
		run("Alice: /punish unban Bob", "join Bob");
		assertTrue(saw("[Bob] login refused"));
	}

	@Test
	void aMuteBlocksChatUntilItIsLifted() throws Exception {
		start(null);
		// Slot 12 mutes for five minutes, and Bob's chat is held back instead of broadcast.
		run("Alice: /punish Bob spamming", "click Alice 12", "Bob: hello");
		assertTrue(saw("[Bob] You have been muted for 5 minutes."));
		assertTrue(saw("[Bob] You can't chat when muted."));
		assertFalse(saw("<Bob> hello"));
		// Slot 21 on an already muted player only reports the existing mute.
		run("click Alice 21");
		assertTrue(saw("[Alice] Bob is already muted!"));
		// No unmute at four minutes; the fifth minute lifts it.
		minutes(4);
		assertFalse(saw("unmuted"));
		minutes(1);
		assertTrue(saw("[Bob] You have been unmuted."));
		run("Bob: hello", "Alice: /punish Bob spamming");
		assertTrue(saw("[Alice] <Bob> hello"));
		assertTrue(saw("Is Muted: , false]"));
	}

	@Test
	void unmuteUnwarnUnbanAndReloadCommands() throws Exception {
		start(null);
		// The unmute command undoes the slot 12 mute, so Bob's chat reaches Alice.
		run("Alice: /punish Bob spamming", "click Alice 12", "click Alice 53", "Alice: /punish unmute Bob", "Bob: hello");
		assertTrue(saw("[Alice] [Punish] Bob has been unmuted"));
		assertTrue(saw("[Alice] <Bob> hello"));
		run("Alice: /punish unwarn Bob");
		assertTrue(saw("[Alice] [Punish] Bob has been unwarned"));
		run("Alice: /punish unwarn Bob");
		assertTrue(saw("[Alice] [Punish] You don't have permission for this."));
		// Bob quits before the unmute and unwarn, so both commands work on an offline player.
		run("Alice: /punish Bob spamming", "click Alice 12", "click Alice 53", "quit Bob", "Alice: /punish unmute Bob",
				"Alice: /punish unwarn Bob", "join Bob", "Bob: hello");
		assertTrue(saw("[Alice] [Punish] Bob has been unmuted"));
		assertTrue(saw("[Alice] [Punish] Bob has been unwarned"));
		assertTrue(saw("[Alice] <Bob> hello"));
		run("Alice: /punish Bob spamming", "click Alice 23", "Alice: /punish unban Bob", "join Bob");
		assertTrue(saw("[Alice] [Punish] Bob has been unbanned"));
		assertTrue(saw("[console] Bob joined the game"));
		// The reload command reads the new file, so with Max-Warns 1 and Action KICK a single warn
		// kicks.
		Files.writeString(data("config.yml").toPath(), "Max-Warns: 1\nAction: KICK\n");
		run("Alice: /punish reload");
		assertTrue(saw("[Alice] [Punish] Punish config has been reloaded"));
		run("Alice: /punish Bob spamming", "click Alice 53");
		assertTrue(saw("[Bob] kicked: You have received your last warning and have been kicked."));
	}
}
