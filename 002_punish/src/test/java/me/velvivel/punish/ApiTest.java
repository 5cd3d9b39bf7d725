/*
 * Checks what other plug-ins can use. Listeners registered with the plugin manager see the
 * PunishEvents and can cancel them. PunishPlayer reads and writes a player's stored mute and ban
 * state, and Utils totals the stored reasons by type. The log keeps a line per punishment until
 * purge moves it into oldlogs. Each test starts with CONFIG plus any extra console lines.
 */
package me.velvivel.punish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import me.velvivel.punish.customevents.PunishIpBanEvent;
import me.velvivel.punish.customevents.PunishMuteEvent;
import me.velvivel.punish.events.TestEvents;
import me.velvivel.punish.example.ApiExample;
import me.velvivel.punish.player.PunishPlayer;
import me.velvivel.punish.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

/**
 * What other plug-ins use: the events, PunishPlayer, Utils' totals and the log file.
 */
class ApiTest extends ServerTest {

	@Test
	void theEventsFireAndCanBeCancelled() throws Exception {
		start(CONFIG, "join ExamplePlayer", "join Carol");
		Bukkit.getPluginManager().registerEvents(new ApiExample(), plugin);
		Bukkit.getPluginManager().registerEvents(new TestEvents(), plugin);
		// With ApiExample and TestEvents listening, the slot 40 ban on ExamplePlayer is printed,
		// yet ExamplePlayer is still online afterwards.
		run("Alice: /punish ExamplePlayer spamming", "click Alice 40");
		assertTrue(saw("[Alice] Alice ExamplePlayer spamming"));
		assertTrue(Bukkit.getPlayer("ExamplePlayer") != null);
		run("Alice: /punish Bob spamming", "click Alice 25");
		assertTrue(saw("[Alice] Alice Bob spamming  60"));
		assertTrue(saw("[Bob] kicked"));
		// This listener cancels every mute. The slot 19 mute still reaches the printing listener,
		// but Carol can chat afterwards.
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onMute(PunishMuteEvent event) {
				event.setCancelled(true);
			}
		}, plugin);
		run("Alice: /punish Carol spamming", "click Alice 19", "Carol: hello");
		assertTrue(saw("[Alice] Alice Carol spamming  30"));
		assertTrue(saw("[Alice] <Carol> hello"));
		// Calling the event directly runs only the listeners, which print the address after the
		// reason.
		Bukkit.getPluginManager().callEvent(new PunishIpBanEvent(Bukkit.getPlayer("Alice"), Bukkit.getPlayer("Carol"), "spamming", "127.0.0.1"));
		assertTrue(saw("[Alice] Alice Carol spamming 127.0.0.1"));
	}

	@Test
	void punishPlayerTellsTheTimeLeftAndStoresAnIpBan() throws Exception {
		start(CONFIG);
		PunishPlayer bob = new PunishPlayer(Bukkit.getOfflinePlayer("Bob"));
		assertEquals("Not Muted", bob.getMuteTime());
		assertEquals("Not Banned", bob.getBanTime());
		// A 90-minute mute reads as "1 hours 30 minutes", and 2 * 24 * 60 = 2880 minutes reads as
		// "2 days". stripColor removes the time colour codes.
		bob.setMuted(true, 90);
		bob.setTempBanned(true, 2 * 24 * 60);
		assertEquals("1 hours 30 minutes", ChatColor.stripColor(bob.getMuteTime()));
		assertEquals("2 days", ChatColor.stripColor(bob.getBanTime()));
		bob.setTempBanned(false);
		// The IP ban is stored in data/players.yml and refuses Bob's next login after the kick.
		bob.setIpBanned(true);
		assertTrue(read("data/players.yml").contains("IpBanned: true"));
		run("kick Bob", "join Bob", "Alice: /punish check Bob");
		assertTrue(saw("[Bob] login refused: [Punish] You are banned from this server."));
		assertTrue(saw("[Alice] IP Banned: true"));
		bob.setIpBanned(false);
		bob.setBanned(true);
		// A permanent ban with a zero-minute temp ban still refuses the login.
		bob.setTempBanned(true, 0);
		run("join Bob");
		assertTrue(saw("[Bob] login refused: [Punish] You are banned from this server."));
	}

	@Test
	void utilsTotalTheStoredReasonsByType() throws Exception {
		start(CONFIG, "join Carol", "join Dave", "Alice: /punish Bob spamming", "click Alice 22", "Alice: /punish Bob spamming",
				"click Alice 31", "Alice: /punish Carol spamming", "click Alice 19", "Alice: /punish Dave spamming", "click Alice 40");
		// Four punishments, one of each type: the warn at slot 22, kick at 31, mute at 19, and ban
		// at 40.
		assertEquals(4, Utils.getTotalPunishMents());
		assertEquals(1, Utils.getTotalWarns());
		assertEquals(1, Utils.getTotalKicks());
		assertEquals(1, Utils.getTotalMutes());
		assertEquals(1, Utils.getTotalBans());
	}

	@Test
	void theLogHasALinePerPunishmentAndPurgeMovesItToOldLogs() throws Exception {
		start(CONFIG, "Alice: /punish Bob spamming", "click Alice 22");
		String log = read("log.txt");
		// One line per punishment: a bracketed date and time, the punisher, the target, the type
		// with its warning count, and the reason, ending in a space and a newline.
		assertTrue(log.matches("\\[\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d\\] Alice punished Bob - Type: Warn 1/3 - Reason: spamming \\n"));
		// getSize equals the character length of log.txt here, because the line is plain ASCII.
		assertEquals(log.length(), Punish.getInstance().getLog().getSize());
		// purge moves the log into oldlogs as its only file and leaves the size at 0.
		assertTrue(Punish.getInstance().getLog().purge());
		File[] old = file("oldlogs").toFile().listFiles();
		assertEquals(1, old.length);
		assertEquals(0, Punish.getInstance().getLog().getSize());
		run("Alice: /punish Bob spamming", "click Alice 22");
		// Once oldlogs is a plain file instead of a directory, purge returns false.
		Files.move(file("oldlogs"), file("archived"));
		write("oldlogs", "");
		assertFalse(Punish.getInstance().getLog().purge());
	}
}
