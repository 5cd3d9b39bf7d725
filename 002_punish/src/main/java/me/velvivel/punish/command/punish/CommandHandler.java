package me.velvivel.punish.command.punish;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor of /punish. Commands are kept by name and get the whole args: args[0] names the one to
 * run, and the command registered under the command's own name runs when there are no args or
 * args[0] names no registered command.
 */
public class CommandHandler implements CommandExecutor {

	private HashMap<String, CommandInterface> commands = new HashMap<String, CommandInterface>();

	public void register(String name, CommandInterface command) {
		commands.put(name, command);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (args.length > 0 && commands.containsKey(args[0].toLowerCase())) {
			return commands.get(args[0].toLowerCase()).onCommand(sender, cmd, commandLabel, args);
		}
		return commands.get(cmd.getName().toLowerCase()).onCommand(sender, cmd, commandLabel, args);
	}

}
