// Stand-in for the Bukkit server API (see README): a configuration loaded from a YAML file or reader.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;

import org.bukkit.Bukkit;

public class YamlConfiguration extends FileConfiguration {

	/**
	 * A missing or unreadable file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.exists()) {
				config.load(file);
			}
		} catch (Exception e) {
			Bukkit.getServer().log("Cannot load " + file, e);
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		config.load(reader);
		return config;
	}
}
