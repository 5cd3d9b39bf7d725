/*
 * Contract for /punish subcommands, with the Bukkit executor's onCommand signature.
 */
package me.velvivel.punish.command.punish;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface CommandInterface {

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);
	
}
