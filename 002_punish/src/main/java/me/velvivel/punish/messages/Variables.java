/*
 * Fills %name% placeholders in message text with values from the sender, the target and the
 * target's stored record. Every method ends in replacePrefix, so %prefix% is handled last. Each
 * placeholder is replaced only when the text contains it, and any placeholder a method does not
 * handle stays as written. The punish variants build a fresh PunishPlayer for the target, so
 * warnings, times and IP are read from the players file at call time.
 */
package me.velvivel.punish.messages;

import me.velvivel.punish.Punish;
import me.velvivel.punish.config.ConfigValues;
import me.velvivel.punish.player.PunishPlayer;
import me.velvivel.punish.utils.ReasonUtils;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Variables {

    /**
     * Handles only %sender% and %prefix%, and inserts senderName exactly as given.
     */
    public static String replaceCommandVariables(String msg, String senderName) {
        if (msg.contains("%sender%")) msg = msg.replace("%sender%", senderName);
        return replacePrefix(msg);
    }

    public static String replacePunishVariables(String msg, OfflinePlayer sender, OfflinePlayer target, String reason) {
        PunishPlayer tar = new PunishPlayer(target);
        if (msg.contains("%sender%")) msg = msg.replace("%sender%", sender.getName());
        if (msg.contains("%maxwarns%"))
            msg = msg.replace("%maxwarns%", String.valueOf(ConfigValues.MAX_WARNS));
        if (msg.contains("%target%")) msg = msg.replace("%target%", target.getName());
        if (msg.contains("%reason%")) {
            // With a null reason, the sender's stored reason from ReasonUtils is used if one
            // exists. Otherwise %reason% stays in the text. For example, null with no stored
            // reason leaves the literal %reason% visible.
            if (reason == null) {
                if (ReasonUtils.contains(sender))
                    msg = msg.replace("%reason%", ReasonUtils.getReason(sender));
            } else msg = msg.replace("%reason%", reason);
        }
        if (msg.contains("%warnings%"))
            msg = msg.replace("%warnings%", String.valueOf(tar.getWarns()));
        if (msg.contains("%muteTimeLeft%")) msg = msg.replace("%muteTimeLeft%", tar.getMuteTime());
        if (msg.contains("%banTimeLeft%")) msg = msg.replace("%banTimeLeft%", tar.getBanTime());
        // The sender is cast to Player here, so this placeholder needs a sender that is a Player
        // object. The target, unlike the sender, falls back to its account name when offline.
        if (msg.contains("%sender_displayname%"))
            msg = msg.replace("%sender_displayname%", ((Player) sender).getDisplayName());
        if (msg.contains("%target_displayname%"))
            msg = msg.replace("%target_displayname%", target.isOnline() ? ((Player) target).getDisplayName() : target.getName());
        // %ip% is filled only when the target has a stored profile, and without one the
        // placeholder stays. When an Ip entry was never stored, getIp yields empty text, so the
        // placeholder simply disappears.
        if (msg.contains("%ip%") && tar.hasProfile(Punish.getInstance().useSql)){
            String ip = tar.getIp();
            if (ip != null){
                msg = msg.replace("%ip%", ip);
            } else {
                msg = msg.replace("%ip%", "");
            }
        }
            // Because the prefix goes last, a %prefix% inside an inserted reason or name is
            // expanded too.
            return replacePrefix(msg);
        }

        /**
         * Does the same work as replacePunishVariables but skips %reason%, which stays in the text
         * untouched.
         */
        public static String replacePunishVariablesNoReason (String msg, OfflinePlayer sender, OfflinePlayer target){
            PunishPlayer tar = new PunishPlayer(target);
            if (msg.contains("%sender%")) msg = msg.replace("%sender%", sender.getName());
            if (msg.contains("%maxwarns%"))
                msg = msg.replace("%maxwarns%", String.valueOf(ConfigValues.MAX_WARNS));
            if (msg.contains("%target%")) msg = msg.replace("%target%", target.getName());
            if (msg.contains("%warnings%"))
                msg = msg.replace("%warnings%", String.valueOf(tar.getWarns()));
            if (msg.contains("%muteTimeLeft%")) msg = msg.replace("%muteTimeLeft%", tar.getMuteTime());
            if (msg.contains("%banTimeLeft%")) msg = msg.replace("%banTimeLeft%", tar.getBanTime());
            if (msg.contains("%sender_displayname%"))
                msg = msg.replace("%sender_displayname%", ((Player) sender).getDisplayName());
            if (msg.contains("%target_displayname%"))
                msg = msg.replace("%target_displayname%", target.isOnline() ? ((Player) target).getDisplayName() : target.getName());
            if (msg.contains("%ip%") && tar.hasProfile(Punish.getInstance().useSql)){
                String ip = tar.getIp();
                if (ip != null){
                    msg = msg.replace("%ip%", ip);
                } else {
                    msg = msg.replace("%ip%", "");
                }
            }
            return replacePrefix(msg);
        }

        /**
         * Reads Messages.PREFIX, so the first call loads the Messages class if it is not loaded
         * yet.
         */
        public static String replacePrefix (String msg){
            if (msg.contains("%prefix%")) msg = msg.replace("%prefix%", Messages.PREFIX);
            return msg;
        }
    }
