package me.velvivel.punish.config;

import java.util.List;

import me.velvivel.punish.Punish;

public class Exempt {

	/**
	 * Returns the list of names the are exempt.
	 * 
	 * @return list of exempt players names
	 */
	public static List<String> getExempt() {
		// Read from the loaded exempt config on every call rather than cached.
		return Punish.getInstance().getFiles().getExempt().getExemptConfig().getStringList("Exempt");
	}

}
