/*
 * Cancels chat from muted players and tells them why, after first clearing the muted flag when the
 * stored mute time reads "Not Muted".
 */
package me.velvivel.punish.events;

import me.velvivel.punish.messages.Messages;
import me.velvivel.punish.player.PunishPlayer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		PunishPlayer p = new PunishPlayer(e.getPlayer());
		// Clearing a stale flag here lets a player whose time has run out talk at once.
		if(p.isMuted() && p.getMuteTime().equalsIgnoreCase("Not Muted"))
			p.setMuted(false);
		if(p.isMuted()) {
			p.sendMessage(Messages.MUTED_CANT_TALK);
			e.setCancelled(true);
		}
	}

}
