/*
 * Applies a permanent or timed ban from one sender to one target. The constructor records the
 * target's ban flags once. The caller then sets reason and time through the setters and calls ban
 * or tempBan. Each of these first fires a cancellable custom event and stops if the target already
 * has either ban. Otherwise it kicks an online target, notifies players who hold the matching
 * see-permission and the sender, and stores the ban through PunishPlayer.
 */
package me.velvivel.punish.utils;

import me.velvivel.punish.customevents.PunishBanEvent;
import me.velvivel.punish.customevents.PunishTempBanEvent;
import me.velvivel.punish.messages.Messages;
import me.velvivel.punish.messages.Variables;
import me.velvivel.punish.player.PunishPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class BanUtils {
	private OfflinePlayer target;
	private boolean useReason;
	private String reason = "";
	private OfflinePlayer sender;
	private boolean temp;
	private int time = 0;
	private boolean isTemp, isIp, isBan;

	/**
	 * The ban flags are captured only here, and ban and tempBan decide from these snapshots. A new
	 * BanUtils is needed to see changes made later. The cast requires the sender to be a Player
	 * object.
	 */
	public BanUtils(OfflinePlayer sender, OfflinePlayer p) {
		this.target = p;
		this.sender = (Player) sender;
		PunishPlayer tar = new PunishPlayer(p);
		isTemp = tar.isTempBanned();
		isBan = tar.isBanned();
		isIp = tar.isIpBanned();
	}

	public void ban() {
		// Call event here
		PunishBanEvent e = new PunishBanEvent(this.sender, this.target, this.useReason ? this.reason : null);
		Bukkit.getServer().getPluginManager().callEvent(e);
		if (e.isCancelled()) {
			return;
		}
		PunishPlayer s = new PunishPlayer(this.sender);
		// A temp ban also blocks a permanent ban, and either flag stops the call before any
		// message or state change.
		if (isBan || isTemp) {
			s.sendMessage(Messages.ALREADY_BANNED);
			return;
		}
		if (isBan) {
			this.unban();
			s.sendMessage(Messages.UNBAN);
		}
		PunishPlayer tar = new PunishPlayer(this.target);
		if (tar.isOnline()) {
			tar.kick(Variables.replacePunishVariables(Messages.BAN_TO_PLAYER, this.sender, this.target, this.reason));
		}
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.hasPermission("punish.ban.see")) {
				p.sendMessage(
						Variables.replacePunishVariables(Messages.BAN_BROADCAST, this.sender, this.target, reason));
			}
		}
		((Player) this.sender).sendMessage(Variables.replacePunishVariables(Messages.BAN_TO_SENDER, sender, target, reason));
		// The banned flag is stored only after the kick and all messages have been sent.
		tar.setBanned(true);

	}

	public void unban() {
		PunishPlayer tar = new PunishPlayer(this.target);
		tar.setBanned(false);
	}

	public void tempBan() {
		PunishTempBanEvent e = new PunishTempBanEvent(this.sender, this.target, this.useReason ? this.reason : null,
				this.temp ? this.time : -1);
		Bukkit.getServer().getPluginManager().callEvent(e);
		if (e.isCancelled()) {
			return;
		}
		PunishPlayer s = new PunishPlayer(this.sender);
		if (isTemp || isBan) {
			s.sendMessage(Messages.ALREADY_BANNED);
			return;
		}
		PunishPlayer tar = new PunishPlayer(this.target);
		if (tar.isOnline()) {
			tar.kick(Variables.replacePunishVariables(Messages.TEMPBAN_TO_PLAYER, this.sender, this.target, this.reason));
		}
		tar.setTempBanned(true, this.time);
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.hasPermission("punish.tempban.see")) {
				p.sendMessage(Variables.replacePunishVariables(Messages.TEMPBAN_BROADCAST, this.sender, this.target,
						this.reason));
			}
		}
		((Player) this.sender).sendMessage(Variables.replacePunishVariables(Messages.TEMPBAN_TO_SENDER, this.sender,
				this.target, this.reason));
	}

	public void untempban() {
		PunishPlayer tar = new PunishPlayer(this.target);
		// Clears the stored duration as well as the flag. Unlike tempBan, there is no event,
		// message or state check here.
		tar.setTempBanTime(0);
		tar.setTempBanned(false);
	}

	public void useReason(boolean b) {
		this.useReason = b;
	}

	public void setReason(String s) {
		this.reason = s;
	}

	/**
	 * Only changes the time passed to PunishTempBanEvent, because tempBan stores this.time either
	 * way.
	 */
	public void useTime(boolean b) {
		this.temp = b;
	}

	public void setTime(int i) {
		this.time = i;
	}
}
