// Stand-in for the Bukkit server API (see README): the server itself, its players, ban list, ops, commands and
// the console lines that drive it. What each player sees and what the console prints goes to one output.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File folder;
	private final Consumer<String> out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<UUID, Player> players = new HashMap<>();
	private final List<Player> online = new ArrayList<>();
	private final Map<Player, Inventory> openInventories = new HashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final Set<String> banned = new HashSet<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			show("console", message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/**
	 * A server working in folder (its plug-ins keep their data in folder/plugins/NAME), printing to out.
	 */
	public Server(File folder, Consumer<String> out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
		try {
			if (Files.exists(banList())) {
				banned.addAll(Files.readAllLines(banList()));
			}
		} catch (IOException e) {
			log("Could not read " + banList(), e);
		}
	}

	public JavaPlugin loadPlugin(File jar) throws Exception {
		JavaPlugin plugin = pluginManager.loadPlugin(jar);
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	public File getPluginsFolder() {
		return new File(folder, "plugins");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public void registerCommand(String name, String usage) {
		commands.put(name.toLowerCase(), new PluginCommand(name, usage));
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(online);
	}

	public Player getPlayer(String name) {
		for (Player player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/**
	 * The online player of that name, else the player of the name's offline-mode UUID.
	 */
	public Player getOfflinePlayer(String name) {
		Player player = getPlayer(name);
		if (player != null) {
			return player;
		}
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		player = players.computeIfAbsent(id, key -> new Player(name, key));
		if (player.getName() == null) {
			player.setName(name);
		}
		return player;
	}

	/**
	 * A UUID that this server has not met gives a player without a name, until they are met by name.
	 */
	public Player getOfflinePlayer(UUID id) {
		return players.computeIfAbsent(id, key -> new Player(null, key));
	}

	public int broadcastMessage(String message) {
		online.forEach(player -> player.sendMessage(message));
		console.sendMessage(message);
		return online.size();
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	/**
	 * The ban list is kept in banned-players.txt of the server's folder, a name a line.
	 */
	public void setBanned(String name, boolean ban) {
		if (ban) {
			banned.add(name.toLowerCase());
		} else {
			banned.remove(name.toLowerCase());
		}
		try {
			Files.write(banList(), banned);
		} catch (IOException e) {
			log("Could not save " + banList(), e);
		}
	}

	private Path banList() {
		return new File(folder, "banned-players.txt").toPath();
	}

	/**
	 * A plug-in's command, or the server's own op, deop and kick. False for an unknown command.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		String label = words[0].toLowerCase();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		PluginCommand command = commands.get(label);
		try {
			if (command != null) {
				if (!command.execute(sender, label, args)) {
					sender.sendMessage(command.getUsage().replace("<command>", label));
				}
				return true;
			}
			if (!Arrays.asList("op", "deop", "kick").contains(label) || args.length == 0) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
				return false;
			}
			if (!sender.hasPermission("minecraft.command." + label)) {
				sender.sendMessage("You do not have permission to use this command.");
			} else if (label.equals("kick")) {
				Player player = getPlayer(args[0]);
				if (player != null) {
					String reason = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
					player.kickPlayer(reason.isEmpty() ? "Kicked by an operator." : reason);
				}
				sender.sendMessage(player == null ? "Can't find player " + args[0] : "Kicked " + player.getName());
			} else {
				if (label.equals("op")) {
					ops.add(args[0].toLowerCase());
				} else {
					ops.remove(args[0].toLowerCase());
				}
				sender.sendMessage(label.equals("op") ? "Made " + args[0] + " a server operator"
						: "Made " + args[0] + " no longer a server operator");
			}
			return true;
		} catch (RuntimeException e) {
			log("Unhandled exception executing command '" + commandLine + "'", e);
			if (sender != console) {
				sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			}
			return false;
		}
	}

	/**
	 * One console line: join NAME, quit NAME, NAME: text, click NAME SLOT, stop, or a console command.
	 * False after stop.
	 */
	public boolean line(String line) {
		String[] words = line.trim().split("\\s+", 2);
		String rest = words.length > 1 ? words[1] : "";
		if (words[0].isEmpty()) {
			return true;
		}
		if (words[0].endsWith(":")) {
			chat(words[0].substring(0, words[0].length() - 1), rest);
		} else if (words[0].equals("join")) {
			join(rest);
		} else if (words[0].equals("quit")) {
			Player player = getPlayer(rest);
			if (player != null) {
				disconnect(player, "left the game");
			}
		} else if (words[0].equals("click")) {
			String[] target = rest.split("\\s+");
			Player player = getPlayer(target[0]);
			if (player == null || !openInventories.containsKey(player)) {
				show("console", target[0] + " has no inventory open");
			} else {
				pluginManager.callEvent(new InventoryClickEvent(player, openInventories.get(player), Integer.parseInt(target[1])));
			}
		} else if (words[0].equals("stop")) {
			show("console", "Stopping the server");
			pluginManager.disablePlugins();
			return false;
		} else {
			dispatchCommand(console, line);
		}
		return true;
	}

	/**
	 * The login is refused when the player is banned or a listener disallows it.
	 */
	private void join(String name) {
		Player player = getOfflinePlayer(name);
		if (player.isOnline()) {
			return;
		}
		PlayerLoginEvent login = new PlayerLoginEvent(player);
		if (banned.contains(name.toLowerCase())) {
			login.disallow(PlayerLoginEvent.Result.KICK_BANNED, "You are banned from this server!");
		}
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			show(name, "login refused: " + login.getKickMessage());
			return;
		}
		online.add(player);
		show("console", name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	/**
	 * Text beginning with / is a command; a cancelled chat message reaches nobody.
	 */
	private void chat(String name, String text) {
		Player player = getPlayer(name);
		if (player == null) {
			show("console", name + " is not online");
		} else if (text.startsWith("/")) {
			dispatchCommand(player, text.substring(1));
		} else {
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, text);
			pluginManager.callEvent(chat);
			if (!chat.isCancelled()) {
				broadcastMessage("<" + player.getName() + "> " + text);
			}
		}
	}

	public void disconnect(Player player, String why) {
		online.remove(player);
		openInventories.remove(player);
		show(player.getName(), why);
	}

	/**
	 * Shows the inventory on the player's screen; null closes it.
	 */
	public void open(Player player, Inventory inventory) {
		if (inventory == null) {
			if (openInventories.remove(player) != null) {
				show(player.getName(), "inventory closed");
			}
			return;
		}
		openInventories.put(player, inventory);
		show(player.getName(), "inventory \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				show(player.getName(), "  " + slot + ": " + inventory.getItem(slot));
			}
		}
	}

	/**
	 * Prints what someone sees, line by line, without colour codes.
	 */
	public void show(String who, String message) {
		for (String line : ChatColor.stripColor(message).split("\n")) {
			out.accept("[" + who + "] " + line);
		}
	}

	/**
	 * A console line, with the error when there is one; its stack trace goes to standard error.
	 */
	public void log(String message, Throwable error) {
		show("console", error == null ? message : message + ": " + error);
		if (error != null) {
			error.printStackTrace();
		}
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}
}
