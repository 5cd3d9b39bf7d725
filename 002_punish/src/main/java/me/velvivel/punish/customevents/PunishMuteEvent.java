package me.velvivel.punish.customevents;

import org.bukkit.OfflinePlayer;

/**
 * Called before a mute.
 */
public class PunishMuteEvent extends PunishEvent {

	private int time;

	public PunishMuteEvent(OfflinePlayer sender, OfflinePlayer target, String reason, int time) {
		super(sender, target, reason);
		this.time = time;
	}

	/**
	 * The mute's minutes, or -1 when it has no time.
	 */
	public int getTime() {
		return time;
	}
}
