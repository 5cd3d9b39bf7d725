/*
 * Runs /punish check, /punish help, and the /punishadmin commands as senders with and without
 * permissions, and checks the lines each sender gets.
 */
package me.velvivel.punish;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.velvivel.punish.config.Reasons;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/**
 * /punish check, /punish help and /punishadmin.
 */
class CommandTest extends ServerTest {

	@Test
	void checkShowsTheRecordAndTheLastFiveReasons() throws Exception {
		// Alice has no stored reasons yet, so her record ends with the retrieval message.
		start(CONFIG, "Alice: /punish check");
		assertTrue(saw("[Alice] Online: true"));
		assertTrue(saw("[Alice] Warnings: 0/3"));
		assertTrue(saw("[Alice] There was a problem retrieving offenses, have you been punished yet?"));
		run("Alice: /punish check Bob");
		assertTrue(saw("[Alice] Temp Banned: false"));
		assertTrue(saw("[Alice] There was a problem retrieving offenses, have you been punished yet?"));
		// Six warn reasons plus the mute make seven. Check lists only the newest five: the mute
		// and offenses 6 to 3, so offense 2 and offense 1 are left out.
		for (int i = 1; i <= 6; i++) {
			Reasons.add(Bukkit.getOfflinePlayer("Bob"), "offense " + i, Reasons.Type.Warn);
		}
		run("Alice: /punish Bob spamming", "click Alice 19", "Alice: /punish check Bob");
		assertTrue(saw("[Alice] Muted: true - Time Remaining: 30 minutes"));
		assertTrue(saw("[Alice] Mute - spamming  - "));
		assertTrue(saw("[Alice] Warn - offense 3 - "));
		assertFalse(saw("[Alice] Warn - offense 2"));
		// A name that has never joined gets the never-played message instead of a record.
		run("Alice: /punish check Nobody");
		assertTrue(saw("[Alice] [Punish] That player has never played here."));
	}

	@Test
	void helpListsTheCommandsTheSenderMayUse() throws Exception {
		start(CONFIG, "Alice: /punish help");
		assertTrue(saw("[Alice] /punish [player] [reason] - Punish a player through the menu"));
		assertTrue(saw("[Alice] /punish check <player> - Show a player's record"));
		// Bob has no check permission, so his help has no check lines.
		run("Bob: /punish help");
		assertTrue(saw("[Bob] /punish help - Show this list"));
		assertFalse(saw("/punish check"));
		run("Alice: /punishadmin", "Alice: /punishadmin help");
		assertTrue(out.stream().filter(line -> line.equals("[Alice] /punishadmin reload - Reload the config files and the plugin")).count() == 2);
		run("Bob: /punishadmin");
		assertTrue(saw("[Bob] /punishadmin help - Show this list"));
		assertFalse(saw("reload"));
	}

	@Test
	void reloadReadsTheFilesAgainAndRestartsThePlugin() throws Exception {
		start(CONFIG, "join Carol");
		// exempt.yml is changed after enable. Only the reload makes Carol exempt, and the kick
		// message after it comes from the re-read files.
		write("exempt.yml", "Exempt:\n- Carol\n");
		run("Alice: /punishadmin reload");
		assertTrue(saw("[console] [Punish] Stopped countdowns..."));
		assertTrue(saw("[console] [Punish] Started countdowns..."));
		assertTrue(saw("[Alice] [Punish] Punish has been reloaded."));
		run("Alice: /punish Carol spamming", "Alice: /punish Bob spamming", "click Alice 31");
		assertTrue(saw("[Alice] [Punish] You can't punish that player."));
		assertTrue(saw("[Bob] kicked: You have been kicked by Alice."));
	}
}
