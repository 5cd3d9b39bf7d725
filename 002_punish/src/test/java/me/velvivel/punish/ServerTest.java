package me.velvivel.punish;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in on the stand-in server, driven by the console lines a user types. The plug-in keeps
 * its settings in static fields, so each test class runs in a JVM of its own with one config.
 */
abstract class ServerTest {
	/** The update check asks a port of this machine where nothing listens. */
	static final String CONFIG = "UpdateCheck: false\nUpdateURL: 'http://localhost:1/'\n";

	@TempDir
	File folder;
	final List<String> out = new ArrayList<>();
	Server server;
	JavaPlugin plugin;

	void start(String config, String... lines) throws Exception {
		write("config.yml", config);
		server = new Server(folder, out::add);
		plugin = server.loadPlugin(new File("target/classes"));
		for (String line : List.of("op Alice", "join Alice", "join Bob")) {
			server.line(line);
		}
		for (String line : lines) {
			server.line(line);
		}
	}

	void write(String name, String text) throws Exception {
		file(name).getParent().toFile().mkdirs();
		Files.writeString(file(name), text);
	}

	Path file(String name) {
		return new File(folder, "plugins/Punish/" + name).toPath();
	}

	String read(String name) throws Exception {
		return Files.readString(file(name));
	}

	void run(String... lines) {
		out.clear();
		for (String line : lines) {
			server.line(line);
		}
	}

	void minutes(int minutes) {
		out.clear();
		server.tick(minutes * 60 * 20);
	}

	boolean saw(String text) {
		return out.stream().anyMatch(line -> line.contains(text));
	}
}
