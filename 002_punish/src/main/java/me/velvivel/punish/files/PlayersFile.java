/*
 * Manages players.yml, kept in a data subfolder of the plugin directory, with the same lazy
 * loading, jar defaults and save flow as the other file handlers, plus exists and delete helpers.
 * Every method that touches the file first sets the path if it is unset, so any of them can be
 * called first. The config itself is loaded only by the reload method or the getter.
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

public class PlayersFile {
	private FileConfiguration playersConfig = null;
	private File playersFile = null;
	private Punish pl;

	public PlayersFile(Punish pl) {
		this.pl = pl;
	}

	public void reloadPlayersConfig() {
		if (playersFile == null) {
			// The directory string wraps "/data/" in platform separators, so the file resolves
			// inside a data subfolder of the plugin folder.
			playersFile = new File(pl.getDataFolder() + File.separator
					+ "/data/" + File.separator, "players.yml");
		}
		playersConfig = YamlConfiguration.loadConfiguration(playersFile);

		// Look for defaults in the jar
		Reader defConfigStream = null;
		try {
			// The bundled defaults are read from the matching data/ path inside the jar.
			defConfigStream = new InputStreamReader(
					pl.getResource("data/players.yml"), "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration
					.loadConfiguration(defConfigStream);
			playersConfig.setDefaults(defConfig);
		}
	}

	public FileConfiguration getPlayersConfig() {
		if (playersConfig == null) {
			this.reloadPlayersConfig();
		}
		return playersConfig;
	}

	public void savePlayersConfig() {
		if (playersConfig == null || playersFile == null) {
			return;
		} else {
			try {
				getPlayersConfig().save(playersFile);
			} catch (IOException ex) {
				pl.getLogger().log(Level.SEVERE,
						"Could not save config to " + playersFile, ex);
			}
		}
	}

	public void saveDefaultConfig() {
		if (playersFile == null) {
			playersFile = new File(pl.getDataFolder() + File.separator
					+ "/data/" + File.separator, "players.yml");
		}
		if (!playersFile.exists()) {
			// The jar resource keeps its data/ prefix, so it is written into the same subfolder.
			pl.saveResource("data/players.yml", false);
		}
	}

	public boolean exists() {
		if (playersFile == null) {
			playersFile = new File(pl.getDataFolder() + File.separator
					+ "/data/" + File.separator, "players.yml");
		}
		return playersFile.exists();
	}

	public void delete() {
		if (playersFile == null) {
			playersFile = new File(pl.getDataFolder() + File.separator
					+ "/data/" + File.separator, "players.yml");
		}
		// This removes only the file on disk, and a config already loaded stays in memory until it
		// is reloaded.
		playersFile.delete();
	}
}
