/*
 * Issues one warning: it increments the target's warn count, broadcasts, logs, stores the reason,
 * and messages target and sender. When the count reaches MAX_WARNS, it runs the configured console
 * commands and resets the count. The reason is the sender's pending entry in ReasonUtils, or null
 * if there is none, and this method never removes it.
 */
package me.velvivel.punish.utils;

import me.velvivel.punish.Punish;
import me.velvivel.punish.config.ConfigValues;
import me.velvivel.punish.config.Reasons;
import me.velvivel.punish.messages.Messages;
import me.velvivel.punish.messages.Variables;
import me.velvivel.punish.player.PunishPlayer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class WarnUtils {
	public static void warn(OfflinePlayer sender, OfflinePlayer target) {
		PunishPlayer tar = new PunishPlayer(target);
		PunishPlayer sen = new PunishPlayer(sender);
		// The count is incremented before the log line is written, so the third warning with
		// MAX_WARNS 3 logs "Warn 3/3".
		tar.addWarn();
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.hasPermission("punish.warn.see")) {
				p.sendMessage(Variables.replacePunishVariables(Messages.WARN_BROADCAST, sender, target,
						ReasonUtils.contains(sender) ? ReasonUtils.getReason(sender) : null));
			}
		}
		Punish.getInstance().getLog().logToFile(sender.getName(), target.getName(),
				"Warn " + tar.getWarns() + "/" + ConfigValues.MAX_WARNS,
				ReasonUtils.contains(sender) ? ReasonUtils.getReason(sender) : null);
		if (ReasonUtils.contains(sender)) {
			// Warnings given without a pending reason leave no Reasons entry, so
			// Utils.getTotalWarns does not count them.
			Reasons.add(target, ReasonUtils.getReason(sender), Reasons.Type.Warn);
		}
		tar.sendMessage(Variables.replacePunishVariables(Messages.WARN_TO_PLAYER, sender, target,
				ReasonUtils.contains(sender) ? ReasonUtils.getReason(sender) : null));
		sen.sendMessage(Variables.replacePunishVariables(Messages.WARN_TO_SENDER, sender, target,
				ReasonUtils.contains(sender) ? ReasonUtils.getReason(sender) : null));
		// Equality is tested, so with MAX_WARNS 3 the third warning runs the actions and resets
		// the count to 0.
		if (tar.getWarns() == ConfigValues.MAX_WARNS) {
			for (String s : ConfigValues.ACTIONS) {
				// Each command has %target% replaced by the target's name and then runs as the
				// console.
				s = s.replace("%target%", tar.getName());
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s);
			}
			tar.setWarns(0);
		}
	}
}
