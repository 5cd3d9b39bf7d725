package me.velvivel.punish.config;

import java.util.List;

import me.velvivel.punish.Punish;
import me.velvivel.punish.time.TimeUtils;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;

public class Reasons {

	/**
	 * Return reasons for offline player. Return null if a String is not set.
	 * 
	 * @param p
	 *            offline player.
	 * @return list of reason strings.
	 */
	public static List<String> get(OfflinePlayer p) {
		// Returns null, not an empty list, when the player has no entry, so callers must check for
		// null.
		if (Punish.getInstance().getFiles().getReasons().getReasonsConfig()
				.isSet("Reasons." + p.getUniqueId())) {
			return Punish.getInstance().getFiles().getReasons().getReasonsConfig()
					.getStringList("Reasons." + p.getUniqueId());
		} else {
			return null;
		}
	}

	public enum Type {
		Kick, Ban, Mute, TempBan, IPBan, Warn
	}

	/**
	 * Adds the string to the config.
	 * 
	 * @param p
	 * @param reason
	 * @param type
	 */
	public static void add(OfflinePlayer p, String reason, Type type) {
		// Entries live under "Reasons.<uuid>"; the whole list is read, appended to, written back
		// and saved to disk.
		List<String> list = Punish.getInstance().getFiles().getReasons().getReasonsConfig()
				.getStringList("Reasons." + p.getUniqueId());
		// Translating "&b" and then swapping '§' back to '&' stores the literal "&b", so an entry
		// reads "&bBan &r-&c reason &r- &b<time>".
		list.add((ChatColor.translateAlternateColorCodes('&', "&b")).replace('§', '&') + type.toString() + " &r-&c "
				+ reason + " &r- " + (ChatColor.translateAlternateColorCodes('&', "&b")).replace('§', '&')
				+ TimeUtils.getCurrent());
		Punish.getInstance().getFiles().getReasons().getReasonsConfig().set("Reasons." + p.getUniqueId(), list);
		Punish.getInstance().getFiles().getReasons().saveReasonsConfig();
	}

	/**
	 * Removes the last String.
	 * 
	 * @param p
	 *            offline player.
	 */
	public static void removeLast(OfflinePlayer p) {
		List<String> list = Punish.getInstance().getFiles().getReasons().getReasonsConfig()
				.getStringList("Reasons." + p.getUniqueId());
		// Needs at least one stored entry; on an empty list the index is -1 and this throws.
		list.remove(list.size() - 1);
		Punish.getInstance().getFiles().getReasons().getReasonsConfig().set("Reasons." + p.getUniqueId(), list);
		Punish.getInstance().getFiles().getReasons().saveReasonsConfig();
	}

	/**
	 * Gets the last String
	 * 
	 * @param p
	 *            offline player.
	 * @return most recent String
	 */
	public static String getLast(OfflinePlayer p) {
		List<String> list = Punish.getInstance().getFiles().getReasons().getReasonsConfig()
				.getStringList("Reasons." + p.getUniqueId());
		// Same precondition as removeLast: an empty list throws here.
		return list.get(list.size() - 1);
	}
}
