/*
 * Handles reasons.yml, stored under a data subfolder of the plugin directory. It loads the file on
 * first access with the bundled data/reasons.yml as defaults, saves the in-memory config, copies
 * the bundled file out when it is missing, and can test for or delete the file. The path is set
 * lazily by whichever method runs first.
 */
package me.velvivel.punish.files;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;

import me.velvivel.punish.Punish;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ReasonsFile {
	private FileConfiguration reasonsConfig = null;
	private File reasonsFile = null;
	private Punish pl;

	public ReasonsFile(Punish pl) {
		this.pl = pl;
	}

	public void reloadReasonsConfig() {
		if (reasonsFile == null) {
			reasonsFile = new File(pl.getDataFolder() + File.separator
					+ "/data/" + File.separator, "reasons.yml");
		}
		// Reloading builds a new config object, so edits not yet saved are lost.
		reasonsConfig = YamlConfiguration.loadConfiguration(reasonsFile);

		// Look for defaults in the jar
		Reader defConfigStream = null;
		try {
			defConfigStream = new InputStreamReader(
					pl.getResource("data/reasons.yml"), "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration
					.loadConfiguration(defConfigStream);
			reasonsConfig.setDefaults(defConfig);
		}
	}

	public FileConfiguration getReasonsConfig() {
		if (reasonsConfig == null) {
			this.reloadReasonsConfig();
		}
		return reasonsConfig;
	}

	public void saveReasonsConfig() {
		// Saving is skipped if the file was never loaded, since there is nothing to write.
		if (reasonsConfig == null || reasonsFile == null) {
			return;
		} else {
			try {
				getReasonsConfig().save(reasonsFile);
			} catch (IOException ex) {
				pl.getLogger().log(Level.SEVERE,
						"Could not save config to " + reasonsFile, ex);
			}
		}
	}

	public void saveDefaultConfig() {
		if (reasonsFile == null) {
			reasonsFile = new File(pl.getDataFolder() + File.separator
					+ "/data/" + File.separator, "reasons.yml");
		}
		if (!reasonsFile.exists()) {
			pl.saveResource("data/reasons.yml", false);
		}
	}

	public boolean exists() {
		if (reasonsFile == null) {
			reasonsFile = new File(pl.getDataFolder() + File.separator
					+ "/data/" + File.separator, "reasons.yml");
		}
		// The path is resolved if needed, without loading the config.
		return reasonsFile.exists();
	}

	public void delete() {
		if (reasonsFile == null) {
			reasonsFile = new File(pl.getDataFolder() + File.separator
					+ "/data/" + File.separator, "reasons.yml");
		}
		// Deleting leaves the cached config in place, so a later save recreates the file from
		// memory.
		reasonsFile.delete();
	}
}
