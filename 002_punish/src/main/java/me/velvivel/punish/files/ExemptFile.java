/*
 * Manages exempt.yml in the plugin data folder. The file path is set lazily, the config is loaded
 * on first access, and keys missing from the file fall back to the copy bundled in the jar.
 * saveDefaultConfig copies the bundled file out when none exists, while saveExemptConfig writes
 * the in-memory config back to disk.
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

public class ExemptFile {
	private FileConfiguration exemptConfig = null;
	private File exemptFile = null;
	private Punish pl;
	
	public ExemptFile(Punish pl) {
		this.pl = pl;
	}
	
	public void reloadExemptConfig() {
	    if (exemptFile == null) {
	    exemptFile = new File(pl.getDataFolder(), "exempt.yml");
	    }
	    // Reloading replaces the whole in-memory config, so unsaved edits are discarded.
	    exemptConfig = YamlConfiguration.loadConfiguration(exemptFile);
	 
	    // Look for defaults in the jar
	    Reader defConfigStream = null;
		try {
			defConfigStream = new InputStreamReader(pl.getResource("exempt.yml"), "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    if (defConfigStream != null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        // Keys absent from the file on disk are then read from the jar copy.
	        exemptConfig.setDefaults(defConfig);
	    }
	}
		 public FileConfiguration getExemptConfig() {
		    if (exemptConfig == null) {
		        this.reloadExemptConfig();
		    }
		    return exemptConfig;
		}
		 public void saveExemptConfig() {
			    // Nothing is written until the config has been loaded at least once.
			    if (exemptConfig == null || exemptFile == null) {
			    return;
			    } else {
			        try {
			            getExemptConfig().save(exemptFile);
			        } catch (IOException ex) {
			            pl.getLogger().log(Level.SEVERE, "Could not save config to " + exemptFile, ex);
			        }
			    }
			}

		 public void saveDefaultConfig() {
			    if (exemptFile == null) {
			        exemptFile = new File(pl.getDataFolder(), "exempt.yml");
			    }
			    if (!exemptFile.exists()) {            
			         // The false flag keeps an existing file from being overwritten.
			         pl.saveResource("exempt.yml", false);
			     }
			}

}
