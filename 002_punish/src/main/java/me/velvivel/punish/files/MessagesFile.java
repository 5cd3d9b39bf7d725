/*
 * Keeps messages.yml in memory. reloadMessagesConfig reads it from the data folder and attaches
 * the jar's bundled messages.yml as defaults, and getMessagesConfig loads it on first call.
 * saveMessagesConfig writes the current values back, and saveDefaultConfig puts the bundled file
 * in place when none exists.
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

public class MessagesFile {
	private FileConfiguration messagesConfig = null;
	private File messagesFile = null;
	private Punish pl;

	public MessagesFile(Punish pl) {
		this.pl = pl;
	}

	public void reloadMessagesConfig() {
		if (messagesFile == null) {
			messagesFile = new File(pl.getDataFolder(), "messages.yml");
		}
		// Any earlier in-memory config, including unsaved edits, is replaced here.
		messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);

		// Look for defaults in the jar
		Reader defConfigStream = null;
		try {
			defConfigStream = new InputStreamReader(
					pl.getResource("messages.yml"), "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration
					.loadConfiguration(defConfigStream);
			// Lookups for keys missing on disk then return the bundled values.
			messagesConfig.setDefaults(defConfig);
		}
	}

	public FileConfiguration getMessagesConfig() {
		if (messagesConfig == null) {
			this.reloadMessagesConfig();
		}
		return messagesConfig;
	}

	public void saveMessagesConfig() {
		// Saving before any load does nothing, rather than writing an empty file.
		if (messagesConfig == null || messagesFile == null) {
			return;
		} else {
			try {
				getMessagesConfig().save(messagesFile);
			} catch (IOException ex) {
				pl.getLogger().log(Level.SEVERE,
						"Could not save config to " + messagesFile, ex);
			}
		}
	}

	public void saveDefaultConfig() {
		if (messagesFile == null) {
			messagesFile = new File(pl.getDataFolder(), "messages.yml");
		}
		// The copy happens only on the first run or after the file has been deleted.
		if (!messagesFile.exists()) {
			pl.saveResource("messages.yml", false);
		}
	}

}
