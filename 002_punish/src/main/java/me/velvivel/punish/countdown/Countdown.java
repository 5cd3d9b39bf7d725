/*
 * Each run counts down stored mute and temp-ban times by one unit for every player under the
 * Players section of the players file. A mute or temp ban is lifted once its time reaches zero,
 * and an update check is queued on the fifth run.
 */
package me.velvivel.punish.countdown;

import java.util.Set;
import java.util.UUID;

import me.velvivel.punish.Punish;
import me.velvivel.punish.messages.Messages;
import me.velvivel.punish.player.PunishPlayer;

import org.bukkit.Bukkit;

public class Countdown implements Runnable {

	/**
	 * Counts runs so that only the fifth run schedules the update check; the counter keeps rising
	 * past 5, so later runs skip it.
	 */
	private int updateCheck = 0;

	@Override
	public void run() {
		updateCheck++;
		if (updateCheck == 5)
			Bukkit.getScheduler().scheduleAsyncDelayedTask(Punish.getInstance(), new Runnable() {
				public void run() {
					Punish.getInstance().checkUpdate();
				}
			}, 10L);
		// Keys are player UUID strings, and UUID.fromString throws on any key that is not one.
		Set<String> cs = Punish.getInstance().getFiles().getPlayersFile().getPlayersConfig().getConfigurationSection("Players")
				.getKeys(false);
		if (cs == null) {
			return;
		}
		for (String s : cs) {
			PunishPlayer p = new PunishPlayer(Bukkit.getOfflinePlayer(UUID.fromString(s)));
			if (p.isMuted()) {
				// Example: a remaining time of 1 becomes 0 here, so the check below unmutes the
				// player in this same run.
				p.setMuteTime(p.getMuteTimeUnformatted() - 1);
				if (p.getMuteTimeUnformatted() == 0) {
					p.setMuted(false);
					if (p.isOnline())
						p.sendMessage(Messages.UNMUTED);
				}
			}
			if (p.isTempBanned()) {
				p.setTempBanTime(p.getTempBanTimeUnformatted() -1);
				if (p.getTempBanTimeUnformatted() == 0)
					p.setTempBanned(false);
			}
		}
	}

}
