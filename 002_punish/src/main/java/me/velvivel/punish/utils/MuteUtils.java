/*
 * Mutes or unmutes one target on behalf of a sender. The constructor records whether the target is
 * muted. The setters choose an optional time and reason, then mute or unmute is called. mute fires
 * a cancellable PunishMuteEvent, refuses an already muted target, stores the mute with or without
 * a time, broadcasts it, and tells target and sender if they are online.
 */
package me.velvivel.punish.utils;

import me.velvivel.punish.customevents.PunishMuteEvent;
import me.velvivel.punish.messages.Messages;
import me.velvivel.punish.messages.Variables;
import me.velvivel.punish.player.PunishPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class MuteUtils {

	private OfflinePlayer p;
	private int time = 0;
	private boolean useTime = false;
	private boolean useReason = false;
	private String reason = "";
	private OfflinePlayer sender;
	private boolean isMuted;

	/**
	 * Both mute and unmute decide from this snapshot, so a MuteUtils reflects the state at
	 * construction.
	 */
	public MuteUtils(OfflinePlayer sender, OfflinePlayer p) {
		this.p = p;
		this.sender = sender;
		PunishPlayer tar = new PunishPlayer(p);
		this.isMuted = tar.isMuted();
	}

	public void useTime(boolean use) {
		this.useTime = use;
	}

	public void setTime(int i) {
		this.time = i;
	}

	public void useReason(boolean use) {
		this.useReason = use;
	}

	public void setReason(String s) {
		this.reason = s;
	}

	public void mute() {
		// Call event here
		PunishMuteEvent e = new PunishMuteEvent(this.sender, this.p, this.useReason ? this.reason : null,
				this.useTime ? this.time : -1);
		Bukkit.getServer().getPluginManager().callEvent(e);
		if (e.isCancelled()) {
			// Event was cancelled, so the mute doesn't run.
			return;
		}
		PunishPlayer s = new PunishPlayer(this.sender);
		if (this.isMuted) {
			s.sendMessage(Messages.ALREADY_MUTED);
			return;
		}
		OfflinePlayer tar = p;
		// This local shadows the field p, so from here on p is the PunishPlayer and tar is the
		// OfflinePlayer target.
		PunishPlayer p = new PunishPlayer(this.p);
		if (this.useTime) {
			p.setMuted(true, this.time);
		} else {
			p.setMuted(true);
		}
		for (Player pl : Bukkit.getOnlinePlayers()) {
			// Both branches require punish.mute.see, and only the substitution method differs:
			// without a reason, replacePunishVariablesNoReason is used.
			if (useReason) {
				if (pl.hasPermission("punish.mute.see")) {
					pl.sendMessage(Variables.replacePunishVariables(Messages.MUTE_BROADCAST, sender, tar, reason));
				}
			} else {
				if (pl.hasPermission("punish.mute.see")) {
					pl.sendMessage(Variables.replacePunishVariablesNoReason(Messages.MUTE_BROADCAST, sender, tar));
				}
			}
		}
		// The cast to Player is attempted only while the target is online.
		if (tar.isOnline()) {
			((Player) tar).sendMessage(Variables.replacePunishVariables(Messages.MUTE_TO_PLAYER, sender, tar,
					this.useReason ? this.reason : ""));
		}
		if (sender.isOnline()) {
			((Player) sender).sendMessage(Variables.replacePunishVariables(Messages.MUTE_TO_SENDER, sender, tar,
					this.useReason ? this.reason : ""));
		}
	}

	public void unmute() {
		OfflinePlayer tar = this.p;
		PunishPlayer sen = new PunishPlayer(this.sender);
		if (!this.isMuted) {
			sen.sendMessage(Messages.NOT_MUTED);
			return;
		}
		PunishPlayer p = new PunishPlayer(tar);
		// The mute time is reset to 0 along with clearing the flag.
		p.setMuteTime(0);
		p.setMuted(false);
		sen.sendMessage(Messages.UNMUTE);
	}
}
