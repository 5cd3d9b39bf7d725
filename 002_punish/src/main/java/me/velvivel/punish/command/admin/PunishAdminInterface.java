/*
 * Contract for /punishadmin subcommands, with the Bukkit executor's onCommand signature.
 */
package me.velvivel.punish.command.admin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface PunishAdminInterface {

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);

}
