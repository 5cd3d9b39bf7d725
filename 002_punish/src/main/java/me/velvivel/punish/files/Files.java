/*
 * Holds one lazily created handler per plugin file and drives them as a group: loadConfigs
 * prepares every file at startup, saveConfigs writes them out and reloadConfigs rereads them from
 * disk. Each getter builds its handler from Punish.getInstance() on its first call and reuses it
 * afterwards, so the plugin instance must exist before any getter runs.
 */
package me.velvivel.punish.files;

import me.velvivel.punish.Punish;

public class Files {
	private MenuFile menufile;
	private PlayersFile players;
	private MessagesFile msgs = null;
	private ExemptFile exempt = null;
	private ReasonsFile reasons = null;
	
	public ReasonsFile getReasons() {
		if(reasons == null) {
			reasons = new ReasonsFile(Punish.getInstance());
		}
		return reasons;
	}
	public MessagesFile getMessages() {
		if(msgs == null) {
			msgs = new MessagesFile(Punish.getInstance());
		}
		return msgs;
	}
	
	public ExemptFile getExempt() {
		if(exempt == null) {
			exempt = new ExemptFile(Punish.getInstance());
		}
		return exempt;
	}
	
	/**
	 * Each file is loaded with copyDefaults enabled before it is saved. The players and reasons
	 * files are saved from memory, so they gain any keys missing on disk.
	 */
	public void loadConfigs() {
		Punish.getInstance().getConfig().options().copyDefaults(true);
		Punish.getInstance().saveDefaultConfig();
		getMenuFile().getMenuConfig().options().copyDefaults(true);
		getMenuFile().saveDefaultConfig();
		getPlayersFile().getPlayersConfig().options().copyDefaults(true);
		getPlayersFile().savePlayersConfig();
		getMessages().getMessagesConfig().options().copyDefaults(true);
		getMessages().saveDefaultConfig();
		getExempt().getExemptConfig().options().copyDefaults(true);
		getExempt().saveDefaultConfig();
		getReasons().getReasonsConfig().options().copyDefaults(true);
		getReasons().saveReasonsConfig();
		Punish.getInstance().sendConsoleMessage("&a&lSuccessfully loaded all files...", true);
	}
	public MenuFile getMenuFile() {
		if(menufile == null) {
			menufile = new MenuFile(Punish.getInstance());
		}
		return menufile;
	}
	public PlayersFile getPlayersFile() {
		if(players == null) {
			players = new PlayersFile(Punish.getInstance());
		}
		return players;
	}
	
	/**
	 * For the main config and the menu, messages and exempt files, this only writes the bundled
	 * copy when no file exists. Only the players and reasons files are saved from memory.
	 */
	public void saveConfigs() {
		Punish.getInstance().saveDefaultConfig();
		getMenuFile().saveDefaultConfig();
		getPlayersFile().savePlayersConfig();
		getMessages().saveDefaultConfig();
		getExempt().saveDefaultConfig();
		getReasons().saveReasonsConfig();
		Punish.getInstance().sendConsoleMessage("&a&lSaved configs!", true);
	}
	
	public void reloadConfigs() {
		Punish.getInstance().reloadConfig();
		getMenuFile().reloadMenuConfig();
		getPlayersFile().reloadPlayersConfig();
		getMessages().reloadMessagesConfig();
		getExempt().reloadExemptConfig();
		getReasons().reloadReasonsConfig();
		Punish.getInstance().sendConsoleMessage("&a&lReloaded configs!", true);
	}

}
