/*
 * Passes a ban's sender, target, and reason to PunishEvent, which keeps them along with the cancel
 * flag.
 */
package me.velvivel.punish.customevents;

import org.bukkit.OfflinePlayer;

/**
 * Called before a permanent ban.
 */
public class PunishBanEvent extends PunishEvent {

	public PunishBanEvent(OfflinePlayer sender, OfflinePlayer target, String reason) {
		super(sender, target, reason);
	}
}
