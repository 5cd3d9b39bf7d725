package me.velvivel.punish.config;

import java.util.List;

import me.velvivel.punish.Punish;

/**
 * All fields below are static, so they are read once when the class is first loaded; later config
 * changes don't update them.
 */
public class ConfigValues {

	private static boolean getBool(String path) {
		return Punish.getInstance().getConfig().getBoolean(path);
	}

	@SuppressWarnings("unused")
	private static String getString(String path) {
		return Punish.getInstance().getConfig().getString(path);
	}

	/**
	 * PER_PLAYER uses this check so a missing "PerPlayerConfigs" key gives false rather than any
	 * default value.
	 */
	private static boolean set(String path) {
		return Punish.getInstance().getConfig().isSet(path);
	}

	/**
	 * A missing path gives an empty list, not null.
	 */
	private static List<String> getList(String path) {
		return Punish.getInstance().getConfig().getStringList(path);
	}

	/**
	 * A missing or non-numeric path gives 0.
	 */
	private static int getInt(String path) {
		return Punish.getInstance().getConfig().getInt(path);
	}

	/**
	 * Return the value of the max warns.
	 * 
	 * @return int amount of warnings.
	 */
	public static int MAX_WARNS = getInt("MaxWarns");

	/**
	 * Return the list of all actions.
	 * 
	 * @return list of actions.
	 */
	public static List<String> ACTIONS = getList("Actions");

	/**
	 * Return the boolean of debugging.
	 * 
	 * @return boolean debugging.
	 */
	public static boolean DEBUG = getBool("Debug");

	/**
	 * Return the boolean of warning reset status.
	 * 
	 * @return boolean of warning reset.
	 */
	public static boolean RESET = getBool("WarnReset");

	/**
	 * Return the boolean of update checking
	 * 
	 * @return boolean of update checking.
	 */
	public static boolean UPDATE_CHECK = getBool("UpdateCheck");

	/**
	 * Returns the boolean of reason requirement.
	 * 
	 * @return boolean is reason required.
	 */
	public static boolean REQUIRE_REASON = getBool("RequireReason");

	/**
	 * Returns the boolean of whether per player configuration is enabled.
	 * 
	 * @return boolean of per player configuration.
	 */
	public static boolean PER_PLAYER = set("PerPlayerConfigs") ? getBool("PerPlayerConfigs") : false;

}
