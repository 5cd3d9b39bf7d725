package me.velvivel.punish.command.punish;

import me.velvivel.punish.Punish;
import me.velvivel.punish.config.ConfigValues;
import me.velvivel.punish.config.Exempt;
import me.velvivel.punish.menus.punish.PunishHeadMenu;
import me.velvivel.punish.menus.punish.PunishMenu;
import me.velvivel.punish.messages.Messages;
import me.velvivel.punish.player.PunishPlayer;
import me.velvivel.punish.utils.ReasonUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * args[0] is the target name. Any further arguments are the words of the reason.
 */
public class MenuCommand implements CommandInterface {

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		Player p = (Player) sender;
		boolean sql = Punish.getInstance().useSql;
		boolean needReason = ConfigValues.REQUIRE_REASON;
		
		// Senders without punish.use or punish.admin get false and no message.
		if (p.hasPermission("punish.use") || p.hasPermission("punish.admin")) {
			// Check to see if they have permission
			
			switch (args.length) {
			
			// If no arguments
			case 0:
				// Check for require reason
				if (!ConfigValues.REQUIRE_REASON) {
					PunishHeadMenu.openMenu(p);
				} else {
					p.sendMessage(Messages.REASON_NEEDED);
				}
				return true;
			default:
				// Check for the size of the command args
				if (args.length < 2 && needReason) {
					p.sendMessage(Messages.REASON_NEEDED);
					return false;
				} else if (args.length == 1 && !needReason) {
					OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
					PunishPlayer tar = new PunishPlayer(target);
					// Creates a profile when the target has none in the active storage, so the
					// menu has data to work on.
					if (!tar.hasProfile(sql)) {
						if (sql && !tar.hasProfile(!sql)) {
							tar.setupProfile();
						}
						tar.setupProfile();
					}
					// Check for exempt
					if (Exempt.getExempt().contains(target.getName())) {
						p.sendMessage(Messages.CANT_PUNISH);
						return false;
					}

					// If they are the command sender
					if (p.getName().equalsIgnoreCase(target.getName())) {
						p.sendMessage(Messages.CANT_PUNISH_SELF);
						return false;
					}
					
					// Clear any stored reason
					if (ReasonUtils.contains(p)) {
						ReasonUtils.removeReason(p);
					}
					
					PunishMenu.punishMenu(p, target);
					return true;
					
				} else if (args.length >= 2) {
					OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
					PunishPlayer tar = new PunishPlayer(target);
					if (!tar.hasProfile(sql)) {
						if (sql && !tar.hasProfile(!sql)) {
							tar.setupProfile();
						}
						tar.setupProfile();
					}
					// Check for exempt
					if (Exempt.getExempt().contains(target.getName())) {
						p.sendMessage(Messages.CANT_PUNISH);
						return false;
					}

					// If they are the command sender
					if (p.getName().equalsIgnoreCase(target.getName())) {
						p.sendMessage(Messages.CANT_PUNISH_SELF);
						return false;
					}

					String reason = "";

					// Loop through to get reason, skipping the target name
					for (int i = 1; i < args.length; i++) {
						reason += args[i] + " ";
					}

					//Translate color codes
					reason = ChatColor.translateAlternateColorCodes('&', reason);
					
					// Add the reason to the reason list
					ReasonUtils.addReason(p, reason);
					
					PunishMenu.punishMenu(p, target);
					return true;
				}
				break;
			}
			return false;
		} else {
			return false;
		}
	}

}
