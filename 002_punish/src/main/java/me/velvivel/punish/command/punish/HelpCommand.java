/*
 * Lists in chat the /punish commands the sender may use, each line shown only with its permission,
 * and colour codes translated from &.
 */
package me.velvivel.punish.command.punish;

import me.velvivel.punish.Punish;
import me.velvivel.punish.permissions.Permissions;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * /punish help: the /punish commands that the sender may use.
 */
public class HelpCommand implements CommandInterface {

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Punish.getInstance().prefix + "&b&lCommands:"));
		// Either the use or the admin permission unlocks the menu line.
		if (sender.hasPermission(Permissions.USE_PERM) || sender.hasPermission(Permissions.ADMIN_PERM)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/punish [player] [reason] &b- &7Punish a player through the menu"));
		}
		// The own-record and other-player lines have separate permissions. CommandTest's Bob sees
		// neither.
		if (sender.hasPermission(Permissions.CMD_CHECK)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/punish check &b- &7Show your own record"));
		}
		if (sender.hasPermission(Permissions.CMD_CHECK_OTHER)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/punish check <player> &b- &7Show a player's record"));
		}
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c/punish help &b- &7Show this list"));
		// The help line has no permission check, so every sender sees at least the header and this
		// line.
		return true;
	}

}
