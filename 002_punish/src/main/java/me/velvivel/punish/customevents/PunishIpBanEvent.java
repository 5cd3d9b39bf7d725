/*
 * Adds the banned address to PunishEvent's sender, target, and reason.
 */
package me.velvivel.punish.customevents;

import org.bukkit.OfflinePlayer;

/**
 * Called before an IP ban.
 */
public class PunishIpBanEvent extends PunishEvent {

	private String bannedIp;

	public PunishIpBanEvent(OfflinePlayer sender, OfflinePlayer target, String reason, String bannedIp) {
		super(sender, target, reason);
		this.bannedIp = bannedIp;
	}

	public String getBannedIp() {
		return bannedIp;
	}
}
