/*
 * Listens for the plugin's ban, IP ban, temp ban and mute events and broadcasts each one in green
 * to all online players. The message gives the sender name, target name and reason, then the
 * banned IP or the time where the event has one, all separated by spaces.
 */
package me.velvivel.punish.events;

import me.velvivel.punish.customevents.PunishBanEvent;
import me.velvivel.punish.customevents.PunishIpBanEvent;
import me.velvivel.punish.customevents.PunishMuteEvent;
import me.velvivel.punish.customevents.PunishTempBanEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class TestEvents implements Listener {
	

	@EventHandler
	public void onBan(PunishBanEvent event) {
		// Example: a ban of Griefer by Mod for spam shows as "Mod Griefer spam".
		Bukkit.broadcastMessage(ChatColor.GREEN + event.getSender().getName() + " " + event.getTarget().getName() + " "
						+ event.getReason());
	}
	
	@EventHandler
	public void onIpBan(PunishIpBanEvent event) {
		Bukkit.broadcastMessage(ChatColor.GREEN + event.getSender().getName() + " " + event.getTarget().getName() + " "
						+ event.getReason() + " " + event.getBannedIp());
	}
	
	@EventHandler
	public void onTempBan(PunishTempBanEvent event) {
		// getTime() is appended as returned, with no formatting here.
		Bukkit.broadcastMessage(
				ChatColor.GREEN + event.getSender().getName() + " " + event.getTarget().getName() + " "
						+ event.getReason() + " " + event.getTime());
	}
	
	@EventHandler
	public void onMute(PunishMuteEvent event) {
		Bukkit.broadcastMessage(
				ChatColor.GREEN + event.getSender().getName() + " " + event.getTarget().getName() + " "
						+ event.getReason() + " " + event.getTime());
	}

}
