/*
 * Main plugin class. On enable it records a start time, stores the static instance, loads the
 * config files and sets up a profile for a player looked up by a fixed name. It then binds the
 * command handlers and listeners, starts a repeating countdown task, starts metrics reporting the
 * storage method, and can schedule an update check off the main thread. On disable it cancels the
 * countdown task and saves the configs. The item, placement, files and log helpers are each
 * created on first use and then shared, and other classes reach them through getInstance.
 */
package me.velvivel.punish;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import me.velvivel.punish.command.admin.AdminHelp;
import me.velvivel.punish.command.admin.PunishAdminHandler;
import me.velvivel.punish.command.admin.ReloadCommand;
import me.velvivel.punish.command.punish.CheckCommand;
import me.velvivel.punish.command.punish.CommandHandler;
import me.velvivel.punish.command.punish.HelpCommand;
import me.velvivel.punish.command.punish.MenuCommand;
import me.velvivel.punish.config.ConfigValues;
import me.velvivel.punish.countdown.Countdown;
import me.velvivel.punish.events.Chat;
import me.velvivel.punish.events.Login;
import me.velvivel.punish.events.PlayerJoin;
import me.velvivel.punish.events.menu.OptionsMenuClick;
import me.velvivel.punish.events.menu.PunishListClickEvent;
import me.velvivel.punish.events.menu.PunishMenuClick;
import me.velvivel.punish.events.menu.ReasonsMenuClick;
import me.velvivel.punish.files.Files;
import me.velvivel.punish.items.GetItem;
import me.velvivel.punish.items.GetItemPlacement;
import me.velvivel.punish.log.LogFile;
import me.velvivel.punish.metrics.Metrics;
import me.velvivel.punish.player.PunishPlayer;
import me.velvivel.punish.update.Updater;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Punish extends JavaPlugin implements Listener {

		// Items
		private GetItem getItem;
		private GetItemPlacement getPlace;
		// Files
		private Files files;
		// MySQL
		public boolean SQL = false;
		/**
		 * Passed to PunishPlayer.hasProfile by CheckCommand to choose which storage to look in.
		 */
		public boolean useSql = false;

		// Instance
		private static Punish instance;

		// Time in ms when enabling started
		private long start;

		// Task
		private BukkitTask task = null;

		// Log file
		private LogFile log;

		// Update
		private boolean update = false;
		/**
		 * Set only by checkUpdate, which onEnable runs on an async thread, and read through
		 * updateAvailable and getNewVersion; updateVer stays null until an update is found.
		 */
		private boolean hasUpdate = false;
		private String updateVer;

		// Prefix
		public String prefix = ChatColor.translateAlternateColorCodes('&', "&8&l[&c&lPunish&8&l] &r");

		public void onEnable() {
			start = System.currentTimeMillis();

			sendConsoleMessage("&c&l======= &b&lEnabling Punish &c&l=======", true);

			// Set instance
			instance = this;

			// Read config values
			update = ConfigValues.UPDATE_CHECK;
			// SQL is cleared on every enable, and its value when the metrics block runs decides
			// whether the "SQL" or the "FlatFile" plotter is added.
			SQL = false;

			// Load config files
			getFiles().loadConfigs();

			// Make a dummy profile
			PunishPlayer pp = new PunishPlayer(Bukkit.getOfflinePlayer("DummyProfile"));
			// Runs after loadConfigs and before any command or listener is registered.
			pp.setupProfile();

			// Register commands
			registerCommands();
			registerAdminCommands();

			// Register events
			registerEvents();

			// Start the task
			startTask();

			// Metrics
			try {
				// Metrics setup and start may throw IOException; that is reported on the console
				// and enabling carries on.
				Metrics metrics = new Metrics(this);
				Metrics.Graph storage = metrics.createGraph("Storage Method");
				if (SQL) {
					storage.addPlotter(new Metrics.Plotter("SQL") {

						@Override
						public int getValue() {
							return 1;
						}

					});
				} else {
					storage.addPlotter(new Metrics.Plotter("FlatFile") {

						@Override
						public int getValue() {
							return 1;
						}

					});
				}
				metrics.start();
				sendConsoleMessage("&a&lStarted metrics...", true);
			} catch (IOException e) {
				sendConsoleMessage("&c&lMetrics could not be started!", true);
			}
			
			// Check updates
			if (update) {
				// A delay of 0 ticks on an async task lets enabling finish without waiting for the
				// lookup, so its result is usually printed after the completion banner.
				Bukkit.getScheduler().scheduleAsyncDelayedTask(this, new Runnable() {

					@Override
					public void run() {
						checkUpdate();
					}

				}, 0L);
			}
			

			// Elapsed milliseconds since start; toMillis on a millisecond value returns it
			// unchanged, so a 250 ms enable prints 250.
			long totalTime = System.currentTimeMillis() - start;
			// Send message
			sendConsoleMessage("&c&l======= &b&lEnable Complete (&c&l" + TimeUnit.MILLISECONDS.toMillis(totalTime)
					+ "&a&lms&a&l)" + "&c&l=======", true);
			start = 0;
		}
		
		/**
		 * Only three results are handled. UPDATE_AVAILABLE stores the version, queues the console
		 * banner and tells online holders of punish.admin. NO_UPDATE clears the flag. FAIL_SPIGOT
		 * logs a note. Any other result leaves hasUpdate and updateVer as they were.
		 */
		public void checkUpdate() {
			Updater ud = new Updater(this, 1228, false);
			sendConsoleMessage("&a&lChecking for an update....", true);
			switch (ud.getResult()) {
			case UPDATE_AVAILABLE:
				hasUpdate = true;
				updateVer = ud.getVersion();
				sendUpdateMessage(ud.getVersion());
				for (Player p : Bukkit.getOnlinePlayers()) {
					if (p.hasPermission("punish.admin")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &a&lAn update has been found for Punish!"));
					}
				}
				break;
			case NO_UPDATE:
				hasUpdate = false;
				sendConsoleMessage("&a&lNo update was found...", true);
				break;
			case FAIL_SPIGOT:
				sendConsoleMessage("Could not contact Spigot...", true);
				break;
			default:
				break;
			}
		}

		/**
		 * Prints the banner 100 ticks after scheduling, about five seconds at the normal 20 ticks
		 * per second, with no prefix on any line.
		 */
		private void sendUpdateMessage(String version) {
			Bukkit.getScheduler().scheduleAsyncDelayedTask(this, new Runnable() {

				@Override
				public void run() {
					sendConsoleMessage("&8&m-&c&m=&8&m-&c&m=&8&m&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-", false);
					sendConsoleMessage("A new update was found for Punish.", false);
					sendConsoleMessage("Current version: " + getDescription().getVersion(), false);
					sendConsoleMessage("Latest version: " + version, false);
					sendConsoleMessage("", false);
					sendConsoleMessage("Download here: https://www.spigotmc.org/resources/punish-menu.1228/", false);
					sendConsoleMessage("&8&m-&c&m=&8&m-&c&m=&8&m&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-&c&m=&8&m-", false);
				}

			}, 100L);
		}

		/**
		 * The countdown timer is cancelled before the configs are written back.
		 */
		public void onDisable() {
			// Stop the countdowns
			stopTask();

			// Save config files
			getFiles().saveConfigs();

		}

		/**
		 * The boolean parameter hides the prefix field, so this.prefix is used for the text; both
		 * branches translate '&' colour codes after the optional prefix is joined on.
		 */
		public void sendConsoleMessage(String msg, boolean prefix) {
			if (prefix) {
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', this.prefix + msg));
			} else {
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			}
		}
		
		// Get item stuff
		public GetItem getItem() {
			// Created on first call and reused after that; getItemPlacement, getFiles and getLog
			// follow the same pattern.
			if (getItem == null) {
				getItem = new GetItem(this);
			}
			return getItem;
		}
		
		public GetItemPlacement getItemPlacement() {
			if (getPlace == null) {
				getPlace = new GetItemPlacement(this);
			}
			return getPlace;
		}

		// Register the commands
		private void registerCommands() {
			// One handler is bound to /punish, with "punish", "help" and "check" as its keys.
			CommandHandler handler = new CommandHandler();
			handler.register("punish", new MenuCommand());
			handler.register("help", new HelpCommand());
			handler.register("check", new CheckCommand());
			getCommand("punish").setExecutor(handler);
		}

		// Register admin commands
		private void registerAdminCommands() {
			PunishAdminHandler handler = new PunishAdminHandler();
			// "punishadmin" and "help" both map to AdminHelp, each with its own instance.
			handler.register("punishadmin", new AdminHelp());
			handler.register("reload", new ReloadCommand());
			handler.register("help", new AdminHelp());
			getCommand("punishadmin").setExecutor(handler);
		}

		/**
		 * Null until onEnable has run.
		 */
		public static Punish getInstance() {
			return instance;
		}

		public Files getFiles() {
			if (files == null) {
				files = new Files();
			}

			return files;
		}


		// Register the events
		private void registerEvents() {
			getServer().getPluginManager().registerEvents(new PlayerJoin(), this);
			getServer().getPluginManager().registerEvents(new Chat(), this);
			getServer().getPluginManager().registerEvents(new PunishMenuClick(), this);
			getServer().getPluginManager().registerEvents(new ReasonsMenuClick(), this);
			getServer().getPluginManager().registerEvents(new OptionsMenuClick(), this);
			getServer().getPluginManager().registerEvents(new PunishListClickEvent(), this);
			getServer().getPluginManager().registerEvents(new Login(), this);
			sendConsoleMessage("&a&lRegistered events...", true);
		}

		/**
		 * Runs Countdown asynchronously with no first delay and a period of 20 * 60 = 1200 ticks,
		 * about once a minute. If a task already exists it is cancelled first, so only one
		 * countdown timer is kept.
		 */
		private void startTask() {
			if (task == null) {
				// Start the countdowns
				task = Bukkit.getScheduler().runTaskTimerAsynchronously(this, new Countdown(), 0L, 20 * 60);
				sendConsoleMessage("&a&lStarted countdowns...", true);
			} else {
				task.cancel();
				task = null;
				task = Bukkit.getScheduler().runTaskTimerAsynchronously(this, new Countdown(), 0L, 20 * 60);
				sendConsoleMessage("&a&lStarted countdowns...", true);
			}

		}

		/**
		 * Does nothing when no task is running, so calling it twice is harmless.
		 */
		private void stopTask() {
			if (task != null) {
				task.cancel();
				task = null;
				sendConsoleMessage("&a&lStopped countdowns...", true);
			}
		}

		public LogFile getLog() {
			if (log == null) {
				log = new LogFile(this);
			}
			return log;
		}
		
		public boolean updateAvailable() {
			return hasUpdate;
		}
		
		public String getNewVersion() {
			return updateVer;
		}

	}
