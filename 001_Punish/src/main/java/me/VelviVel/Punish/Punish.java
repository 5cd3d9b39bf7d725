package me.VelviVel.Punish;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Punish extends JavaPlugin {


	public File playersConfigFile;
    public YamlConfiguration playersFile;
    
    public YamlConfiguration tempbanFile;
    public File TempbanConfigFile;
    
    public YamlConfiguration muteFile;
    public File muteConfigFile;
    
    /**
     * Read when the plugin object is constructed, before onEnable runs, and again by /punish reload.
     */
    public int maxwarns = getConfig().getInt("Max-Warns");
	public String action = getConfig().getString("Action");
	/**
	 * Turns each & colour code into the section sign, giving "§8[§cPunish§8] ".
	 */
	public String prefix = "&8[&cPunish&8] ".replaceAll("&", "§") ;
    
    public void onDisable() {

    	// Writes config.yml only when it is missing, so an edited copy is kept.
    	saveDefaultConfig();
        savePlayerYML();
        saveTempYML();
        saveMuteYML();
    }

    public void onEnable() {
    	
    	// One PunishMenu object is both the listener and the command executor, so they share its
    	// muted and banned lists.
    	PunishMenu menu = new PunishMenu(this);
    	Bukkit.getServer().getPluginManager().registerEvents(menu, this);
        this.getCommand("punish").setExecutor(menu);
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        loadPlayerYML();
        loadTempYML();
        loadMuteYML();
    }

    /**
     * Replaces playersFile with a fresh configuration, dropping unsaved changes. A missing folder
     * or file is created empty. Failures are printed, and a failed load leaves the configuration
     * empty and playersConfigFile null, so nothing is saved over the file that could not be read.
     */
    public void loadPlayerYML() {
    	playersConfigFile = new File(getDataFolder(), "warns.yml");
        playersFile = new YamlConfiguration();
        if (!this.getDataFolder().exists()) {
            try {
                this.getDataFolder().mkdir();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!this.playersConfigFile.exists()) {
            try {
                this.playersConfigFile.createNewFile();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            this.playersFile.load(this.playersConfigFile);
        }
        catch (Exception e) {
            e.printStackTrace();
            this.playersConfigFile = null;
        }
    }

    /**
     * Overwrites warns.yml with whatever is held in memory, unless it could not be loaded.
     */
    public void savePlayerYML() {
        if (this.playersConfigFile == null) return;
        try {
            this.playersFile.save(this.playersConfigFile);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void loadTempYML() {
    	TempbanConfigFile = new File(getDataFolder(), "tempBans.yml");
        tempbanFile = new YamlConfiguration();
        if (!this.getDataFolder().exists()) {
            try {
                this.getDataFolder().mkdir();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!this.TempbanConfigFile.exists()) {
            try {
                this.TempbanConfigFile.createNewFile();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            this.tempbanFile.load(this.TempbanConfigFile);
        }
        catch (Exception e) {
            e.printStackTrace();
            this.TempbanConfigFile = null;
        }
    }

    public void saveTempYML() {
        if (this.TempbanConfigFile == null) return;
        try {
            this.tempbanFile.save(this.TempbanConfigFile);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void loadMuteYML() {
    	muteConfigFile = new File(getDataFolder(), "mutes.yml");
        muteFile = new YamlConfiguration();
        if (!this.getDataFolder().exists()) {
            try {
                this.getDataFolder().mkdir();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!this.muteConfigFile.exists()) {
            try {
                this.muteConfigFile.createNewFile();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            this.muteFile.load(this.muteConfigFile);
        }
        catch (Exception e) {
            e.printStackTrace();
            this.muteConfigFile = null;
        }
    }

    public void saveMuteYML() {
        if (this.muteConfigFile == null) return;
        try {
            this.muteFile.save(this.muteConfigFile);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
}
