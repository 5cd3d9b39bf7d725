/*
 * Holds the mute and ban durations for severities 1 to 5 as raw strings. They are read from the
 * plugin configuration under the Times.Mute and Times.Ban sections.
 */
package me.velvivel.punish.time;

import me.velvivel.punish.Punish;

public class PunishTimes {

	/**
	 * Each initializer runs once, when the class is first used. Punish.getInstance() must already
	 * return the loaded plugin by then, and this class never reads the config again afterwards.
	 */
	public static String MUTE_SEV1 = Punish.getInstance().getConfig().getString("Times.Mute.Severity1");
	public static String MUTE_SEV2 = Punish.getInstance().getConfig().getString("Times.Mute.Severity2");
	public static String MUTE_SEV3 = Punish.getInstance().getConfig().getString("Times.Mute.Severity3");
	public static String MUTE_SEV4 = Punish.getInstance().getConfig().getString("Times.Mute.Severity4");
	public static String MUTE_SEV5 = Punish.getInstance().getConfig().getString("Times.Mute.Severity5");
	public static String BAN_SEV1 = Punish.getInstance().getConfig().getString("Times.Ban.Severity1");
	public static String BAN_SEV2 = Punish.getInstance().getConfig().getString("Times.Ban.Severity2");
	public static String BAN_SEV3 = Punish.getInstance().getConfig().getString("Times.Ban.Severity3");
	public static String BAN_SEV4 = Punish.getInstance().getConfig().getString("Times.Ban.Severity4");
	public static String BAN_SEV5 = Punish.getInstance().getConfig().getString("Times.Ban.Severity5");
}
