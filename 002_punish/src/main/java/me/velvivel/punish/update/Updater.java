package me.velvivel.punish.update;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks Spigot's resource API for the latest version of a resource and compares it with the
 * plugin's version. The address is config.yml's UpdateURL with the resource id added at its end.
 * The check runs when the Updater is created, on the caller's thread.
 */
public class Updater {

	public enum UpdateResult {
		UPDATE_AVAILABLE, NO_UPDATE, FAIL_SPIGOT
	}

	private UpdateResult result = UpdateResult.FAIL_SPIGOT;
	private String version;

	/**
	 * With log set, a failed check is written to the plugin's logger.
	 */
	public Updater(JavaPlugin plugin, int resourceId, boolean log) {
		try {
			URLConnection connection = new URL(plugin.getConfig().getString("UpdateURL") + resourceId).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
				version = reader.readLine();
			}
			if (version != null) {
				version = version.trim();
				result = version.equals(plugin.getDescription().getVersion()) ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
			}
		} catch (IOException e) {
			if (log) {
				plugin.getLogger().warning("Could not check for an update: " + e);
			}
		}
	}

	public UpdateResult getResult() {
		return result;
	}

	/**
	 * The latest version, or null when the check failed.
	 */
	public String getVersion() {
		return version;
	}
}
