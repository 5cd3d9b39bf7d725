/*
 * Works the menus through clicks. "/punish <player> <reason>" opens the 45-slot "Punish <player>"
 * menu, a bare "/punish" opens a head menu for choosing a player, and slot 44 opens an options
 * menu. Clicks on their items mute, temp-ban, ban, kick, and warn, or undo these. The tests check
 * chat, kicks, logins, log.txt, and the files under data. With SHORT_TIMES, the first mute and
 * temp-ban severities last two minutes, so minutes can watch them lift.
 */
package me.velvivel.punish;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

/**
 * The menus and what their clicks do. Slots are those of the shipped menu.yml.
 */
class MenuTest extends ServerTest {
	/** The plug-in reads its times once, so every test here runs with these. */
	static final String SHORT_TIMES = CONFIG + "Times:\n  Mute:\n    Severity1: 2m\n  Ban:\n    Severity1: 2m\n";

	@Test
	void enablesWritesItsFilesAndOpensThePunishMenu() throws Exception {
		start(SHORT_TIMES);
		for (String name : new String[] { "config.yml", "menu.yml", "messages.yml", "exempt.yml", "data/reasons.yml" }) {
			assertTrue(Files.isRegularFile(file(name)), name);
		}
		// players.yml already holds a DummyProfile entry right after enable.
		assertTrue(read("data/players.yml").contains("Name: DummyProfile"));
		assertTrue(saw("[console] [Punish] Started countdowns..."));
		assertTrue(saw("[console] [Punish] Started metrics..."));
		run("Alice: /punish Bob spamming");
		assertTrue(saw("[Alice] inventory \"Punish Bob\" (45 slots)"));
		// Slot 4 is the target's head with its online and mute state. Slot 19's "2 minutes" comes
		// from SHORT_TIMES' 2m.
		assertTrue(saw("[Alice]   4: SKULL_ITEM:3 \"Bob\" [Online: true, Muted: false (Not Muted)"));
		assertTrue(saw("[Alice]   19: STAINED_CLAY:5 \"Mute: 2 minutes\""));
		// Slot 34's temp ban keeps its one-day time, since SHORT_TIMES only changes Severity1.
		assertTrue(saw("[Alice]   34: WOOL:14 \"Temp-ban: 1 days\""));
		assertTrue(saw("[Alice]   40: TNT \"Ban\""));
		assertTrue(saw("[Alice]   44: BOOK \"More options\""));
		// Stopping stops the countdowns and saves the files.
		run("stop");
		assertTrue(saw("[console] [Punish] Stopped countdowns..."));
		assertTrue(saw("[console] [Punish] Saved configs!"));
	}

	@Test
	void theHeadMenuOpensThePunishMenuAndExemptPlayersAndOneselfAreRefused() throws Exception {
		// Written before start, so the exempt list is read on enable.
		write("exempt.yml", "Exempt:\n- Carol\n");
		start(SHORT_TIMES, "join Carol", "Alice: /punish");
		// Heads follow join order: Alice at 0, Bob at 1, Carol at 2. Clicking 2 hits exempt Carol,
		// 0 is Alice herself, and 1 opens Bob's menu.
		assertTrue(saw("[Alice] inventory \"[Punish] Choose a player\" (9 slots)"));
		assertTrue(saw("[Alice]   2: SKULL_ITEM:3 \"Carol\""));
		run("click Alice 2", "click Alice 0");
		assertTrue(saw("[Alice] [Punish] You can't punish that player."));
		assertTrue(saw("[Alice] [Punish] You can't punish yourself."));
		run("click Alice 1");
		assertTrue(saw("[Alice] inventory \"Punish Bob\""));
		run("Alice: /punish Carol spamming", "Alice: /punish Alice spamming");
		assertTrue(saw("[Alice] [Punish] You can't punish that player."));
		assertTrue(saw("[Alice] [Punish] You can't punish yourself."));
		// Neither refusal opens an inventory.
		assertFalse(saw("inventory"));
	}

	@Test
	void mutesBlockChatUntilTheCountdownLiftsThem() throws Exception {
		// Slot 19 mutes for SHORT_TIMES' 2 minutes, and the mute is stored in reasons.yml and
		// log.txt.
		start(SHORT_TIMES, "join Carol", "Alice: /punish Bob spamming", "click Alice 19", "Bob: hello");
		assertTrue(saw("[Bob] [Punish] You have been muted by Alice for 2 minutes. Reason: spamming"));
		assertTrue(saw("[Bob] [Punish] You can't chat while you are muted."));
		assertFalse(saw("<Bob> hello"));
		assertTrue(read("data/reasons.yml").contains("&bMute &r-&c spamming"));
		assertTrue(read("log.txt").contains("Alice punished Bob - Type: Mute - 2m - Reason: spamming"));
		// Slot 28 mutes for an hour, so Carol stays muted after Bob's two minutes.
		run("Alice: /punish Carol flooding", "click Alice 28");
		assertTrue(saw("[Alice] [Punish] You have muted Carol for 1 hours."));
		// Still muted after one minute; the second minute lifts it.
		minutes(1);
		run("Bob: hello");
		assertTrue(saw("[Bob] [Punish] You can't chat while you are muted."));
		minutes(1);
		assertTrue(saw("[Bob] [Punish] You have been unmuted."));
		run("Bob: hello", "Carol: hello");
		assertTrue(saw("[Alice] <Bob> hello"));
		assertFalse(saw("<Carol> hello"));
		// Carol's hour-long mute is read back on the next start.
		run("stop");
		start(SHORT_TIMES);
		server.tick(1);
		run("join Carol", "Carol: hello");
		assertTrue(saw("[Carol] [Punish] You can't chat while you are muted."));
	}

	@Test
	void aTempBanRefusesTheLoginUntilTheCountdownLiftsIt() throws Exception {
		// Slot 25 temp-bans for 2 minutes and slot 34 for a day. At two minutes Bob may join and
		// Carol is still refused.
		start(SHORT_TIMES, "join Carol", "Alice: /punish Bob spamming", "click Alice 25", "join Bob");
		assertTrue(saw("[Bob] kicked: You have been temp-banned by Alice."));
		assertTrue(saw("[Bob] login refused: [Punish] You are banned from this server."));
		run("Alice: /punish Carol flooding", "click Alice 34");
		assertTrue(saw("[Alice] [Punish] You have temp-banned Carol for 1 days."));
		minutes(1);
		run("join Bob");
		assertTrue(saw("[Bob] login refused"));
		minutes(1);
		run("join Bob", "join Carol");
		assertTrue(saw("[console] Bob joined the game"));
		assertTrue(saw("[Carol] login refused"));
	}

	@Test
	void aBanIsPermanentAndTheBanItemUnbansABannedPlayer() throws Exception {
		start(SHORT_TIMES, "Alice: /punish Bob griefing", "click Alice 40");
		assertTrue(saw("[Bob] kicked: You have been banned by Alice."));
		assertTrue(saw("[Alice] [Punish] Bob has been banned by Alice for griefing"));
		// Ten minutes pass without lifting the permanent ban.
		minutes(10);
		run("join Bob");
		assertTrue(saw("[Bob] login refused: [Punish] You are banned from this server."));
		// Clicking ban on an already banned player unbans him.
		run("Alice: /punish Bob sorry", "click Alice 40", "join Bob");
		assertTrue(saw("[Alice] [Punish] The player has been unbanned."));
		assertTrue(saw("[console] Bob joined the game"));
	}

	@Test
	void aKickRemovesAnOnlineTargetAndAnOfflineOneIsReported() throws Exception {
		start(SHORT_TIMES, "Alice: /punish Bob spamming", "click Alice 31");
		assertTrue(saw("[Bob] kicked: You have been kicked by Alice."));
		assertTrue(saw("[Alice] [Punish] You have kicked Bob."));
		assertTrue(read("log.txt").contains("Alice punished Bob - Type: Kick - Reason: spamming"));
		// Bob was kicked and has not rejoined, so the second kick only reports that he is offline.
		run("Alice: /punish Bob spamming", "click Alice 31");
		assertTrue(saw("[Alice] [Punish] That player is not online."));
	}

	@Test
	void theLastWarningRunsTheActionsAndResetsTheCount() throws Exception {
		// Slot 22 warns. After two warns, Bob has 2/3 stored.
		start(SHORT_TIMES, "Alice: /punish Bob spamming", "click Alice 22", "Alice: /punish Bob spamming", "click Alice 22");
		assertTrue(saw("[Bob] [Punish] You have been warned by Alice for spamming . Warnings: 2/3"));
		assertTrue(saw("[Alice] [Punish] You have warned Bob (2/3)."));
		assertTrue(read("data/players.yml").contains("Warnings: 2"));
		// The third warn reaches CONFIG's maximum of 3 and kicks Bob. The log keeps "3/3", but the
		// stored count is reset instead of reaching 3.
		run("Alice: /punish Bob spamming", "click Alice 22");
		assertTrue(saw("[Bob] kicked: You have received your last warning."));
		assertTrue(read("log.txt").contains("Type: Warn 3/3 - Reason: spamming"));
		assertFalse(read("data/players.yml").contains("Warnings: 3"));
	}

	@Test
	void theOptionsMenuUnwarnsUnbansAndUnmutes() throws Exception {
		// In the 9-slot options menu, slot 2 resets warnings, slot 4 unmutes, and slot 6 unbans.
		start(SHORT_TIMES, "join Carol", "Alice: /punish Bob spamming", "click Alice 22", "Alice: /punish Bob spamming",
				"click Alice 44", "click Alice 2");
		assertTrue(saw("[Alice] inventory \"Options: Bob\" (9 slots)"));
		assertTrue(saw("[Bob] [Punish] Your warnings have been reset."));
		assertTrue(read("data/players.yml").contains("Warnings: 0"));
		run("Alice: /punish Bob spamming", "click Alice 19", "Alice: /punish Bob spamming", "click Alice 44",
				"click Alice 4", "Bob: hello");
		assertTrue(saw("[Alice] [Punish] The player has been unmuted."));
		assertTrue(saw("[Alice] <Bob> hello"));
		run("Alice: /punish Carol spamming", "click Alice 40", "Alice: /punish Carol spamming", "click Alice 44",
				"click Alice 6", "join Carol");
		assertTrue(saw("[Alice] [Punish] The player has been unbanned."));
		assertTrue(saw("[console] Carol joined the game"));
	}

	@Test
	void aClickInAReasonMenuKeepsThePapersNameAsTheReason() throws Exception {
		// A menu titled "Reason: <player>" counts as a reason menu. Clicking its paper opens that
		// player's punish menu with the paper's name as the reason, as the ban message shows.
		start(SHORT_TIMES);
		// Another plug-in offers the reasons.
		Inventory reasons = Bukkit.createInventory(null, 9, "Reason: Bob");
		ItemStack paper = new ItemStack(Material.PAPER);
		ItemMeta meta = paper.getItemMeta();
		meta.setDisplayName("Griefing");
		paper.setItemMeta(meta);
		reasons.setItem(0, paper);
		Bukkit.getPlayer("Alice").openInventory(reasons);
		run("click Alice 0");
		assertTrue(saw("[Alice] inventory \"Punish Bob\""));
		run("click Alice 40");
		assertTrue(saw("[Alice] [Punish] Bob has been banned by Alice for Griefing"));
	}
}
