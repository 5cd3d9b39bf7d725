// Stand-in for the Bukkit server API (see README): the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	// Set while the main class is created, so that its field initialisers can already use the plug-in.
	private static PluginClassLoader loadingLoader;
	private static PluginDescriptionFile loadingDescription;

	private final PluginClassLoader loader = loadingLoader;
	private final PluginDescriptionFile description = loadingDescription;
	private final File dataFolder = new File(Bukkit.getServer().getPluginsFolder(), description.getName());
	private FileConfiguration config;

	/**
	 * Creates the main class that the plugin.yml in the jar (or folder) names.
	 */
	public static synchronized JavaPlugin load(File file) throws Exception {
		loadingLoader = new PluginClassLoader(file.toURI().toURL());
		URL yml = loadingLoader.findResource("plugin.yml");
		if (yml == null) {
			throw new IOException("No plugin.yml in " + file);
		}
		try (Reader reader = new InputStreamReader(open(yml), StandardCharsets.UTF_8)) {
			loadingDescription = new PluginDescriptionFile(reader);
		}
		Class<?> main = Class.forName(loadingDescription.getMain(), true, loadingLoader);
		return (JavaPlugin) main.getDeclaredConstructor().newInstance();
	}

	/**
	 * Finds the classes of its own jar, then those of the other plug-ins of the server, as a server's do.
	 */
	private static class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL url) {
			super(new URL[] { url }, JavaPlugin.class.getClassLoader());
		}

		@Override
		protected Class<?> findClass(String name) throws ClassNotFoundException {
			try {
				return super.findClass(name);
			} catch (ClassNotFoundException e) {
				for (JavaPlugin plugin : Bukkit.getPluginManager().getPlugins()) {
					Class<?> found = plugin.loader == this ? null : plugin.loader.findOwnClass(name);
					if (found != null) {
						return found;
					}
				}
				throw e;
			}
		}

		private Class<?> findOwnClass(String name) {
			try {
				Class<?> loaded = findLoadedClass(name);
				return loaded != null ? loaded : super.findClass(name);
			} catch (ClassNotFoundException e) {
				return null;
			}
		}
	}

	private static InputStream open(URL url) throws IOException {
		URLConnection connection = url.openConnection();
		connection.setUseCaches(false);
		return connection.getInputStream();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return Logger.getLogger(getName());
	}

	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	/**
	 * A file inside the plug-in's jar, or null.
	 */
	public InputStream getResource(String filename) {
		URL url = loader.findResource(filename);
		try {
			return url == null ? null : open(url);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Copies a file of the jar into the data folder; an existing copy is kept unless replace is set.
	 */
	public void saveResource(String resourcePath, boolean replace) {
		File out = new File(dataFolder, resourcePath);
		if (out.exists() && !replace) {
			return;
		}
		try (InputStream in = getResource(resourcePath)) {
			if (in == null) {
				throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
			}
			out.getParentFile().mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			Bukkit.getServer().log("Could not save " + out, e);
		}
	}

	/**
	 * config.yml of the data folder, with the jar's config.yml as its defaults.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		InputStream defaults = getResource("config.yml");
		if (defaults != null) {
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
		}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}
}
