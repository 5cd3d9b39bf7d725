/*
 * On join, makes sure the player has a profile in both the active store and the non-SQL store,
 * records the first IP seen for the player, and tells admins when an update is available.
 */
package me.velvivel.punish.events;

import me.velvivel.punish.Punish;
import me.velvivel.punish.player.PunishPlayer;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		PunishPlayer p = new PunishPlayer(e.getPlayer());
		// useSql picks the store checked first, and hasProfile(false) is the non-SQL check.
		if (!p.hasProfile(Punish.getInstance().useSql)) {
			if (!p.hasProfile(false))
				p.setupProfile();
			p.setupProfile();
		}
		if (!p.hasProfile(false))
			p.setupProfile();
		// The IP is written only when none is stored, so later joins from other addresses keep the
		// first one; nothing is saved to disk here.
		if (!(Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig()
				.isSet("Players." + e.getPlayer().getUniqueId() + ".Ip")))
			Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig()
					.set("Players." + e.getPlayer().getUniqueId() + ".Ip",
							e.getPlayer().getAddress().getAddress().getHostAddress());
		// Only holders of punish.admin get the update notice, which shows the version from
		// getNewVersion().
		if (e.getPlayer().hasPermission("punish.admin")) {
			if (Punish.getInstance().updateAvailable()) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						Punish.getInstance().prefix + " &cAn update has been found for Punish! (&b"
								+ Punish.getInstance().getNewVersion() + "&c)"));
			}
		}
	}
}
