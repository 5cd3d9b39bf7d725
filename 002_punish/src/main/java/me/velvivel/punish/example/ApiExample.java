/*
 * Example listener that cancels ban events aimed at one fixed player name and handles an "example
 * reset" command that sets warning counts to zero, either for the sender or for a named player.
 */
package me.velvivel.punish.example;

import me.velvivel.punish.customevents.PunishBanEvent;
import me.velvivel.punish.player.PunishPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ApiExample implements Listener {
	
	
	@EventHandler
	public void onBan(PunishBanEvent e) {
		// The event target is wrapped so its name can be compared, and the match is
		// case-sensitive.
		PunishPlayer p = new PunishPlayer(e.getTarget());
		if(p.getName().equals("ExamplePlayer")) {
			e.setCancelled(true);
		}
	}
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("example")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission("example.reset")) {
					PunishPlayer pl = new PunishPlayer(p);
					// One argument resets the sender's own warnings, and two arguments reset the
					// named player, who may be offline.
					if(args.length == 1) {
						if(args[0].equalsIgnoreCase("reset")) {
							pl.setWarns(0);
							pl.sendMessage("&a&lWarnings reset!");
						}
					} else if (args.length == 2) {
						if(args[0].equalsIgnoreCase("reset")) {
							PunishPlayer target = new PunishPlayer(Bukkit.getOfflinePlayer(args[1]));
							target.setWarns(0);
							pl.sendMessage("&a&lWarnings of &f&l"+target.getName()+"&a&l have been reset!");
						}
					}
				}
				
			}
		}
		return false;
	}

}
