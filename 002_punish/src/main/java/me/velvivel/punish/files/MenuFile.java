/*
 * Loads, caches and saves menu.yml from the plugin data folder, falling back to the jar's bundled
 * menu.yml for keys the file lacks. The path is set lazily by the reload method or
 * saveDefaultConfig, and getMenuConfig loads the file on first use so callers never get a null
 * config.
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

public class MenuFile {
	private FileConfiguration menuConfig = null;
	private File menuFile = null;
	private Punish pl;
	public MenuFile(Punish pl) {
		this.pl = pl;
	}
	
	public void reloadMenuConfig() {
	    if (menuFile == null) {
	    menuFile = new File(pl.getDataFolder(), "menu.yml");
	    }
	    // loadConfiguration builds a fresh config each time, so reloading drops unsaved changes.
	    menuConfig = YamlConfiguration.loadConfiguration(menuFile);
	 
	    // Look for defaults in the jar
	    Reader defConfigStream = null;
		try {
			defConfigStream = new InputStreamReader(pl.getResource("menu.yml"), "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    if (defConfigStream != null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        menuConfig.setDefaults(defConfig);
	    }
	}
		 public FileConfiguration getMenuConfig() {
		    if (menuConfig == null) {
		        this.reloadMenuConfig();
		    }
		    return menuConfig;
		}
		 public void saveMenuConfig() {
			    // Returns silently when the config was never loaded, so no empty config is
			    // written.
			    if (menuConfig == null || menuFile == null) {
			    return;
			    } else {
			        try {
			            getMenuConfig().save(menuFile);
			        } catch (IOException ex) {
			            pl.getLogger().log(Level.SEVERE, "Could not save config to " + menuFile, ex);
			        }
			    }
			}

		 public void saveDefaultConfig() {
			    if (menuFile == null) {
			        menuFile = new File(pl.getDataFolder(), "menu.yml");
			    }
			    // An existing file is left untouched, and only a missing file is replaced by the
			    // bundled copy.
			    if (!menuFile.exists()) {            
			         pl.saveResource("menu.yml", false);
			     }
			}

}
