// Stand-in for the Bukkit server API (see README): a player known to the server, online or not.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();

	boolean isOnline();

	/**
	 * The online player, or null.
	 */
	Player getPlayer();

	/**
	 * Puts the player on the server's ban list, or takes them off it.
	 */
	void setBanned(boolean banned);
}
