// Stand-in for the Bukkit server API (see README): a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Unlike Bukkit, accepts a plugin.yml lacking name, version or main, and maps each command only to
 * its usage.
 */
public class PluginDescriptionFile {
	private final FileConfiguration yml;

	public PluginDescriptionFile(Reader reader) {
		yml = YamlConfiguration.loadConfiguration(reader);
	}

	public String getName() {
		return yml.getString("name");
	}

	public String getVersion() {
		return yml.getString("version");
	}

	public String getMain() {
		return yml.getString("main");
	}

	/**
	 * Each command's name and its usage.
	 */
	public Map<String, String> getCommands() {
		Map<String, String> commands = new LinkedHashMap<>();
		if (yml.getConfigurationSection("commands") != null) {
			for (String name : yml.getConfigurationSection("commands").getKeys(false)) {
				commands.put(name, yml.getString("commands." + name + ".usage"));
			}
		}
		return commands;
	}
}
