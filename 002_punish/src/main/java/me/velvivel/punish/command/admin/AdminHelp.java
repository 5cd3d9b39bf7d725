/*
 * Lists in chat the /punishadmin commands the sender may use, with & colour codes translated. The
 * help line is always shown. The reload line appears only for a sender with CMD_RELOAD_PERM or
 * CMD_ADMIN_RELOAD.
 */
package me.velvivel.punish.command.admin;

import me.velvivel.punish.Punish;
import me.velvivel.punish.permissions.Permissions;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * /punishadmin and /punishadmin help: the /punishadmin commands that the sender may use.
 */
public class AdminHelp implements PunishAdminInterface {

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Punish.getInstance().prefix + "&b&lAdmin commands:"));
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/punishadmin help &b- &7Show this list"));
		// Either permission is enough. CommandTest expects Alice to see this line once for
		// /punishadmin and once for /punishadmin help, and Bob to never see it.
		if (sender.hasPermission(Permissions.CMD_RELOAD_PERM) || sender.hasPermission(Permissions.CMD_ADMIN_RELOAD)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/punishadmin reload &b- &7Reload the config files and the plugin"));
		}
		// Returns true even when nothing beyond the header was allowed, so Bukkit never prints the
		// command's usage.
		return true;
	}

}
