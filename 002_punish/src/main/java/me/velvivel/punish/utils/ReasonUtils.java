/*
 * Keeps one pending punishment reason per sender in a static map shared across the plugin. Adding
 * again for the same sender replaces the old reason, and getReason returns null when none is
 * stored.
 */
package me.velvivel.punish.utils;

import java.util.HashMap;

import org.bukkit.OfflinePlayer;

public class ReasonUtils {
	private static HashMap<OfflinePlayer, String> reason = new HashMap<>();
	public static void addReason(OfflinePlayer sender, String reasonS) {
		reason.put(sender, reasonS);
	}
	public static void removeReason(OfflinePlayer sender) {
		reason.remove(sender);
	}
	public static String getReason(OfflinePlayer sender) {
		return reason.get(sender);
	}
	public static void clear() {
		reason.clear();
	}
	public static boolean contains(OfflinePlayer sender) {
		return reason.containsKey(sender);
	}
}
