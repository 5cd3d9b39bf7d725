package me.velvivel.punish.command.admin;

import me.velvivel.punish.command.punish.CommandHandler;
import me.velvivel.punish.command.punish.CommandInterface;

/**
 * Executor of /punishadmin. It routes as CommandHandler does, with "punishadmin" as its own name.
 */
public class PunishAdminHandler extends CommandHandler {

	public void register(String name, PunishAdminInterface command) {
		register(name, (CommandInterface) command::onCommand);
	}

}
