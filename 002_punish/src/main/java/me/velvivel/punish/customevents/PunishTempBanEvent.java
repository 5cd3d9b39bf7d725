package me.velvivel.punish.customevents;

import org.bukkit.OfflinePlayer;

/**
 * Called before a temp ban.
 */
public class PunishTempBanEvent extends PunishEvent {

	private int time;

	public PunishTempBanEvent(OfflinePlayer sender, OfflinePlayer target, String reason, int time) {
		super(sender, target, reason);
		this.time = time;
	}

	/**
	 * The ban's minutes, or -1 when it has no time.
	 */
	public int getTime() {
		return time;
	}
}
