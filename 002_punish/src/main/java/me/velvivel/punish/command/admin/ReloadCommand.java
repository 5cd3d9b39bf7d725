/*
 * Admin reload subcommand. With more than one argument it returns false at once. A sender with
 * punish.reload or punish.admin.reload gets the configs reloaded and the plugin disabled and
 * re-enabled through the plugin manager, then a warning and the reload message. Any other sender
 * gets the no-permission message. The sender is treated as a Player and the method returns false
 * in every case.
 */
package me.velvivel.punish.command.admin;

import me.velvivel.punish.Punish;
import me.velvivel.punish.messages.Messages;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadCommand implements PunishAdminInterface {

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		Player p = (Player) sender;

		if (args.length > 1) {
			return false;
		}
		
		if (!p.hasPermission("punish.reload") && !p.hasPermission("punish.admin.reload")) {
			p.sendMessage(Messages.NO_PERMS);
		} else {
			Punish.getInstance().getFiles().reloadConfigs();
			Punish.getInstance().getServer().getPluginManager().disablePlugin(Punish.getInstance());
			Punish.getInstance().getServer().getPluginManager().enablePlugin(Punish.getInstance());
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cPlease note that this command is not supported by the dev and should only be used as a last resort. This command may cause the plugin to break, if this occurs, restart your server."));
			p.sendMessage(Messages.RELOAD);
		}
		return false;
	}

}
