/*
 * Loads the plugin's chat and menu texts from the messages config into static constants, once,
 * during class initialisation. Single-line texts pass through getMsg, which converts & colour
 * codes and fills in %prefix% with PREFIX. Lists come back from getList untouched. Initialisation
 * runs on the first use of Messages, so the plugin instance and its messages file must be loaded
 * before anything touches this class. Nothing here re-reads the file afterwards.
 */
package me.velvivel.punish.messages;

import java.util.List;

import me.velvivel.punish.Punish;

import org.bukkit.ChatColor;

public class Messages {
    /**
     * Converts & codes before substituting the prefix, so the inserted PREFIX text has already had
     * its own codes converted when it was loaded. The key must be present, because the lookup is
     * made with no default value.
     */
    private static String getMsg(String key) {
        String msg = Punish.getInstance().getFiles().getMessages().getMessagesConfig().getString(key);
        msg = ChatColor.translateAlternateColorCodes('&', msg);
        if (msg.contains("%prefix%")) msg = msg.replace("%prefix%", PREFIX);
        return msg;
    }

    /**
     * Returns the list exactly as stored, with no colour conversion and no %prefix% substitution.
     * A missing key gives an empty list from Bukkit's getStringList.
     */
    private static List<String> getList(String key) {
        return Punish.getInstance().getFiles().getMessages().getMessagesConfig().getStringList(key);
    }

    /**
     * PREFIX must stay the first field. Static fields initialise in declaration order, and every
     * later getMsg call inserts PREFIX for %prefix%. If PREFIX came after them, it would still be
     * null when they ran.
     */
    public static final String PREFIX = getMsg("PREFIX");
    public static final String NO_PERMS = getMsg("NO_PERMS");
    public static final String RELOAD = getMsg("RELOAD");
    public static final String ERROR = getMsg("ERROR");
    public static final String UNBAN = getMsg("UNBAN");
    public static final String UNMUTE = getMsg("UNMUTE");
    public static final String PLAYER_NOT_EXIST = getMsg("PLAYER_NOT_EXIST");
    public static final String PLAYER_NOT_ONLINE = getMsg("PLAYER_NOT_ONLINE");
    public static final String MUTED_CANT_TALK = getMsg("MUTED_CANT_TALK");
    public static final String UNWARN_TO_SENDER = getMsg("UNWARN_TO_SENDER");
    public static final String UNWARN_TO_PLAYER = getMsg("UNWARN_TO_PLAYER");
    public static final String REASON_NEEDED = getMsg("REASON_NEEDED");
    public static final String CANT_PUNISH_SELF = getMsg("CANT_PUNISH_SELF");
    public static final String CANT_PUNISH = getMsg("CANT_PUNISH");
    public static final String ALREADY_BANNED = getMsg("ALREADY_BANNED");
    public static final String ALREADY_MUTED = getMsg("ALREADY_MUTED");
    public static final String NOT_MUTED = getMsg("NOT_MUTED");
    public static final String JOIN_BAN = getMsg("JOIN_BAN");
    public static final String TIME_COLOR = getMsg("TIME_COLOR");
    public static final String DAYS = getMsg("DAYS");
    public static final String HOURS = getMsg("HOURS");
    public static final String MINUTES = getMsg("MINUTES");
    public static final String SECONDS = getMsg("SECONDS");
    public static final String BAN_TO_PLAYER = getMsg("BAN_TO_PLAYER");
    public static final String BAN_TO_SENDER = getMsg("BAN_TO_SENDER");
    public static final String BAN_BROADCAST = getMsg("BAN_BROADCAST");
    public static final String TEMPBAN_TO_PLAYER = getMsg("TEMPBAN_TO_PLAYER");
    public static final String TEMPBAN_TO_SENDER = getMsg("TEMPBAN_TO_SENDER");
    public static final String TEMPBAN_BROADCAST = getMsg("TEMPBAN_BROADCAST");
    public static final String MUTE_TO_PLAYER = getMsg("MUTE_TO_PLAYER");
    public static final String MUTE_TO_SENDER = getMsg("MUTE_TO_SENDER");
    public static final String MUTE_BROADCAST = getMsg("MUTE_BROADCAST");
    public static final String MUTED = getMsg("MUTED");
    public static final String UNMUTED = getMsg("UNMUTED");
    public static final String KICK_TO_PLAYER = getMsg("KICK_TO_PLAYER");
    public static final String KICK_TO_SENDER = getMsg("KICK_TO_SENDER");
    public static final String KICK_BROADCAST = getMsg("KICK_BROADCAST");
    public static final String WARN_TO_PLAYER = getMsg("WARN_TO_PLAYER");
    public static final String WARN_TO_SENDER = getMsg("WARN_TO_SENDER");
    public static final String WARN_BROADCAST = getMsg("WARN_BROADCAST");
    public static final String PUNISH_INFORMATION_MUTE = getMsg("PUNISH_INFORMATION_MUTE");
    public static final String PUNISH_INFORMATION_TEMPBAN = getMsg("PUNISH_INFORMATION_TEMPBAN");
    public static final String PUNISH_INFORMATION_ACTIONS = getMsg("PUNISH_INFORMATION_ACTIONS");
    public static final String PUNISH_INFORMATION_INFO = getMsg("PUNISH_INFORMATION_INFO");
    public static final String PUNISH_TEMPBAN_NAME = getMsg("PUNISH_TEMPBAN_NAME");
    public static final String PUNISH_MUTE_NAME = getMsg("PUNISH_MUTE_NAME");
    public static final String PUNISH_BAN_NAME = getMsg("PUNISH_BAN_NAME");
    /**
     * Lore fields are loaded through getList, so unlike the name fields beside them they keep raw
     * & codes and any literal %prefix%.
     */
    public static final List<String> PUNISH_BAN_LORE = getList("PUNISH_BAN_LORE");
    public static final String PUNISH_WARN_NAME = getMsg("PUNISH_WARN_NAME");
    public static final List<String> PUNISH_WARN_LORE = getList("PUNISH_WARN_LORE");
    public static final String PUNISH_KICK_NAME = getMsg("PUNISH_KICK_NAME");
    public static final List<String> PUNISH_KICK_LORE = getList("PUNISH_KICK_LORE");
    public static final List<String> PUNISH_HEAD_LORE = getList("PUNISH_HEAD_LORE");
    public static final String PUNISH_REASONS_NAME = getMsg("PUNISH_REASONS_NAME");
    public static final List<String> PUNISH_REASONS_LORE = getList("PUNISH_REASONS_LORE");
    public static final String PUNISH_MOREOPTIONS_NAME = getMsg("PUNISH_MOREOPTIONS_NAME");
    public static List<String> PUNISH_MOREOPTIONS_LORE = getList("PUNISH_MOREOPTIONS_LORE");
    public static final String OPTIONS_UNWARN_NAME = getMsg("OPTIONS_UNWARN_NAME");
    public static final List<String> OPTIONS_UNWARN_LORE = getList("OPTIONS_UNWARN_LORE");
    public static final String OPTIONS_UNBAN_NAME = getMsg("OPTIONS_UNBAN_NAME");
    public static final List<String> OPTIONS_UNBAN_LORE = getList("OPTIONS_UNBAN_LORE");
    public static final String OPTIONS_UNMUTE_NAME = getMsg("OPTIONS_UNMUTE_NAME");
    public static final List<String> OPTIONS_UNMUTE_LORE = getList("OPTIONS_UNMUTE_LORE");
}
