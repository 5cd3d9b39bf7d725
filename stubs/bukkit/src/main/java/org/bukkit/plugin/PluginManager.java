// Stand-in for the Bukkit server API (see README): loads, enables and disables plug-ins and hands events to their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Handler(JavaPlugin plugin, Listener listener, Method method) {
	}

	private final List<JavaPlugin> enabled = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	/**
	 * Creates the plug-in of a jar (or a folder laid out as one) and registers its commands.
	 */
	public JavaPlugin loadPlugin(File file) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(file);
		plugin.getDescription().getCommands().forEach(Bukkit.getServer()::registerCommand);
		return plugin;
	}

	public List<JavaPlugin> getPlugins() {
		return new ArrayList<>(enabled);
	}

	/**
	 * Each @EventHandler method gets the events of its parameter type.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				method.setAccessible(true);
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/**
	 * An exception thrown by a listener is logged and the other listeners still run.
	 */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					Bukkit.getServer().log("Could not pass event " + event.getClass().getSimpleName() + " to "
							+ handler.plugin().getName(), e instanceof InvocationTargetException ? e.getCause() : e);
				}
			}
		}
	}

	public void enablePlugin(JavaPlugin plugin) {
		Bukkit.getServer().log("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion(), null);
		enabled.add(plugin);
		try {
			plugin.onEnable();
		} catch (RuntimeException e) {
			Bukkit.getServer().log("Error occurred while enabling " + plugin.getName(), e);
		}
	}

	/**
	 * Runs onDisable, then drops the plug-in's listeners and tasks.
	 */
	public void disablePlugin(JavaPlugin plugin) {
		if (!enabled.remove(plugin)) {
			return;
		}
		Bukkit.getServer().log("Disabling " + plugin.getName(), null);
		try {
			plugin.onDisable();
		} catch (RuntimeException e) {
			Bukkit.getServer().log("Error occurred while disabling " + plugin.getName(), e);
		}
		handlers.removeIf(handler -> handler.plugin() == plugin);
		Bukkit.getScheduler().cancelTasks(plugin);
	}

	public void disablePlugins() {
		new ArrayList<>(enabled).forEach(this::disablePlugin);
	}
}
