/*
 * Counts punishments across every player key in the Players section of the players file. Each
 * method reads that section again, turns each key into a UUID, and looks up the player's stored
 * reason list through Reasons. Keys must be valid UUID strings, or UUID.fromString throws
 * IllegalArgumentException. The typed totals classify an entry by its first space-separated word,
 * which holds the type after "&b".
 */
package me.velvivel.punish.utils;

import java.util.Set;
import java.util.UUID;

import me.velvivel.punish.Punish;
import me.velvivel.punish.config.Reasons;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class Utils {

	public static int getTotalPunishMents() {
		int total = 0;
		Set<String> cs = Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig()
				.getConfigurationSection("Players").getKeys(false);
		for (String s : cs) {
			OfflinePlayer op = Bukkit.getOfflinePlayer(UUID.fromString(s));
			// Players without stored reasons add nothing.
			if (Reasons.get(op) == null) continue;
			// Adds the size of each list, so entries of every type count here.
			total += Reasons.get(op).size();
		}
		return total;
	}

	public static int getTotalWarns() {
		int total = 0;
		Set<String> cs = Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig()
				.getConfigurationSection("Players").getKeys(false);
		for (String s : cs) {
			OfflinePlayer op = Bukkit.getOfflinePlayer(UUID.fromString(s));
			if (Reasons.get(op) == null) continue;
			for (String res : Reasons.get(op)) {
				// Only the first space-separated word is matched: Reasons.add stores it as the
				// type behind "&b", as in "&bWarn &r-&c spam &r- &b<time>".
				if (res.split(" ")[0].equals("&b" + Reasons.Type.Warn)) {
					total++;
				}
			}
		}
		return total;
	}

	public static int getTotalBans() {
		int total = 0;
		Set<String> cs = Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig()
				.getConfigurationSection("Players").getKeys(false);
		for (String s : cs) {
			OfflinePlayer op = Bukkit.getOfflinePlayer(UUID.fromString(s));
			if (Reasons.get(op) == null) continue;
			for (String res : Reasons.get(op)) {
				// Three types count as bans: Ban, TempBan and IPBan, each compared with the first
				// word under the same &b prefix.
				if (res.split(" ")[0].equals("&b" + Reasons.Type.Ban) || res.split(" ")[0].equals("&b" + Reasons.Type.TempBan)
						|| res.split(" ")[0].equals("&b" + Reasons.Type.IPBan)) {
					total++;
				}
			}
		}
		return total;
	}

	public static int getTotalKicks() {
		int total = 0;
		Set<String> cs = Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig()
				.getConfigurationSection("Players").getKeys(false);
		for (String s : cs) {
			OfflinePlayer op = Bukkit.getOfflinePlayer(UUID.fromString(s));
			if (Reasons.get(op) == null) continue;
			for (String res : Reasons.get(op)) {
				if (res.split(" ")[0].equals("&b" + Reasons.Type.Kick)) {
					total++;
				}
			}
		}
		return total;
	}

	public static int getTotalMutes() {
		int total = 0;
		Set<String> cs = Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig()
				.getConfigurationSection("Players").getKeys(false);
		for (String s : cs) {
			OfflinePlayer op = Bukkit.getOfflinePlayer(UUID.fromString(s));
			if (Reasons.get(op) == null) continue;
			for (String res : Reasons.get(op)) {
				// An entry such as "&bMute &r-&c spam" counts. A reason that only mentions Mute
				// later in its text does not, because only the first word is compared.
				if (res.split(" ")[0].equals("&b" + Reasons.Type.Mute)) {
					total++;
				}
			}
		}
		return total;
	}
}
