/*
 * Check subcommand for /punish, which shows punishment status in chat. With one argument it lists
 * the sender's own online state, UUID, mute state, warnings against the configured maximum and up
 * to five recent reasons. With two arguments it looks up args[1] as an offline player and needs
 * punish.check.other. It then also shows temp-ban, ban and IP-ban state, and stops early if that
 * player has no profile. More than two arguments returns false before any permission check.
 */
package me.velvivel.punish.command.punish;

import java.util.ArrayList;
import java.util.List;

import me.velvivel.punish.Punish;
import me.velvivel.punish.config.ConfigValues;
import me.velvivel.punish.config.Reasons;
import me.velvivel.punish.messages.Messages;
import me.velvivel.punish.messages.Variables;
import me.velvivel.punish.player.PunishPlayer;
import me.velvivel.punish.utils.ReasonUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CheckCommand implements CommandInterface {

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		Player p = (Player) sender;
		PunishPlayer pl = new PunishPlayer(p);

		// Extra arguments are rejected before any message is sent.
		if (args.length > 2) {
			return false;
		}
		if (args.length == 1) {
			// Check basic
			if (!p.hasPermission("punish.check")) {
				p.sendMessage(Messages.NO_PERMS);
				return false;
			} else {
				// Basic punishments
				pl.sendMessage("&b&lOnline: " + (pl.isOnline() ? "&a" : "&c") + pl.isOnline());
				pl.sendMessage("&b&lUUID: &7" + pl.getUUID());
				// The time remaining is shown only while the player is muted.
				pl.sendMessage("&b&lMuted: " + (pl.isMuted() ? "&a" : "&c") + pl.isMuted()
						+ (pl.isMuted() ? " &c- &b&lTime Remaining: &a" + pl.getMuteTime() : ""));
				pl.sendMessage("&b&lWarnings: &7" + pl.getWarns() + "&b/&7" + ConfigValues.MAX_WARNS);
				
				// Reasons
				List<String> msg = new ArrayList<String>();
				msg.add(ChatColor.translateAlternateColorCodes('&', "&b&lPast 5 reasons:"));
				// size is the last index and end is four below it, so at most five reasons are
				// shown, newest (highest index) first. For 7 reasons the loop runs over indices 6
				// down to 2. For 3 reasons it runs over 2 down to -2, and the i > -1 check skips
				// the negative indices. With no reasons stored, index 0 of the missing list is tried
				// once, and the catch below says so.
				int size = Reasons.get(p) == null ? 0 : Reasons.get(p).size() - 1;
				int end = size - 4;
				
				// msg holds only the header, which is sent with the sender as both players in its
				// placeholders.
				for (int i = 0; i < msg.size(); i++) {
					pl.sendMessage(Variables.replacePunishVariablesNoReason(ChatColor.translateAlternateColorCodes('&', msg.get(i)), p, p));
				}
				
				for (int i = size; i >= end; i--) {
					List<String> list = Reasons.get(p);
					try {
						if (i > -1) {
							pl.sendMessage(list.get(i));
						}

					} catch (NullPointerException ex) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lThere was a problem retrieving offenses, have you been punished yet?"));
					}
				}
				
				return true;
			}
		} else if (args.length == 2) {
			// Check admin
			if (!p.hasPermission("punish.check.other")) {
				// Without the permission this branch returns false and sends no message, unlike
				// the one-argument branch.
				return false;
			} else {
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
				PunishPlayer tar = new PunishPlayer(Bukkit.getOfflinePlayer(args[1]));
				// The storage flag on the plugin picks where the profile is looked up; without a
				// profile only the not-exist message is sent.
				if (!tar.hasProfile(Punish.getInstance().useSql)) {
					pl.sendMessage(Messages.PLAYER_NOT_EXIST);
					return false;
				}

				// Admin menu
				pl.sendMessage("&b&lOnline: " + (tar.isOnline() ? "&a" : "&c") + tar.isOnline());
				pl.sendMessage("&b&lUUID: &7" + tar.getUUID());
				pl.sendMessage("&b&lMuted: " + (tar.isMuted() ? "&a" : "&c") + tar.isMuted()
						+ (tar.isMuted() ? !tar.getMuteTime().equalsIgnoreCase("Not Muted")
								? " &c- &b&lTime Remaining: " + tar.getMuteTime() : "" : ""));
				pl.sendMessage("&b&lTemp Banned: " + (tar.isTempBanned() ? "&a" : "&c") + tar.isTempBanned()
						+ (tar.isTempBanned() ? !tar.getBanTime().equalsIgnoreCase("Not Banned")
								? " &c- &b&lTime Remaining: " + tar.getBanTime() : "" : ""));
				pl.sendMessage("&b&lBanned: " + (tar.isBanned() ? "&a" : "&c") + tar.isBanned());
				pl.sendMessage("&b&lIP Banned: " + (tar.isIpBanned() ? "&a" : "&c") + tar.isIpBanned());
				pl.sendMessage("&b&lWarnings: &7" + tar.getWarns() + "&b/&7" + ConfigValues.MAX_WARNS);
				
				// Reasons
				List<String> msg = new ArrayList<String>();
				msg.add(ChatColor.translateAlternateColorCodes('&', "&b&lPast 5 reasons:"));
				// Uses the same five-entry window as the self check, over the target's reasons.
				int size = Reasons.get(target) == null ? 0 : Reasons.get(target).size() - 1;
				int end = size - 4;
				
				for (int i = 0; i < msg.size(); i++) {
					// The sender's stored reason, if any, goes into the placeholders; otherwise
					// null is passed.
					pl.sendMessage(Variables.replacePunishVariables(ChatColor.translateAlternateColorCodes('&', msg.get(i)), p,
								target, ReasonUtils.contains(p) ? ReasonUtils.getReason(p) : null));
				}
				
				for (int i = size; i >= end; i--) {
					List<String> list = Reasons.get(target);
					try {
						if (i > -1) {
							pl.sendMessage(list.get(i));
						}

					} catch (NullPointerException ex) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lThere was a problem retrieving offenses, have you been punished yet?"));
					}
				}
				return true;
			}
		}

		return false;
	}
	
}
