/*
 * Refuses logins from players who are banned, IP banned or temp banned, after clearing any
 * temp-ban flag whose ban time reads "Not Banned".
 */
package me.velvivel.punish.events;

import me.velvivel.punish.Punish;
import me.velvivel.punish.messages.Messages;
import me.velvivel.punish.player.PunishPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class Login implements Listener {
	
	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		PunishPlayer pp = new PunishPlayer(p);
		if(pp.isTempBanned() && pp.getBanTime().equalsIgnoreCase("Not Banned"))
			pp.setTempBanned(false);
		// Players with no profile in the active store, chosen by useSql, are let in without any
		// ban checks.
		if(!pp.hasProfile(Punish.getInstance().useSql))
			return;
		if(pp.isTempBanned()) {
			if(pp.getBanTime().equalsIgnoreCase("Not Banned"))
				pp.setTempBanned(false);
			else
			e.disallow(PlayerLoginEvent.Result.KICK_BANNED, Messages.JOIN_BAN);
		}

		// The temp-ban flag is read again here, so a temp ban cleared above no longer blocks the
		// login.
		if(((pp.isTempBanned()) || (pp.isIpBanned()) || pp.isBanned()))
			e.disallow(PlayerLoginEvent.Result.KICK_BANNED, Messages.JOIN_BAN);
	}
	

}
