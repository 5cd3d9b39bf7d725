/*
 * Wraps an ItemStack, collects a display name and lore lines, then writes them back into the
 * stack. The constructors pick one of two meta objects: plain ItemMeta (im), or SkullMeta (sm)
 * when a head flag is passed. setDisplayName and getItem branch on head to choose which meta to
 * touch. Lore lines are colour-translated from '&' codes, and when an OfflinePlayer was given,
 * placeholders are filled with that player's status through PunishPlayer. Nothing reaches the
 * stack until getItem runs.
 */
package me.velvivel.punish.items;

import java.util.ArrayList;

import me.velvivel.punish.config.ConfigValues;
import me.velvivel.punish.player.PunishPlayer;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemBuilder
{
    private ItemStack item;
    private ItemMeta im;
    /**
     * Package-private list that holds lines in the order addLore is called; getItem passes it to
     * setLore.
     */
    ArrayList<String> lore;
    private SkullMeta sm;
    /**
     * Selects sm over im. It stays false in the constructors that take no flag.
     */
    private boolean head;
    /**
     * Player whose state fills the lore placeholders. When it is null, placeholders are left
     * exactly as written.
     */
    private OfflinePlayer p;
    
    public ItemBuilder(ItemStack item) {
        this.lore = new ArrayList<String>();
        this.item = item;
        this.im = this.item.getItemMeta();
    }
    
    public ItemBuilder(ItemStack item, boolean head) {
        this.lore = new ArrayList<String>();
        this.item = item;
        // The cast requires the stack's meta to be a SkullMeta, so any other item throws
        // ClassCastException here. im stays null in this constructor.
        this.sm = (SkullMeta)this.item.getItemMeta();
        this.head = head;
    }
    
    public ItemBuilder(ItemStack item, boolean head, OfflinePlayer p) {
        this.lore = new ArrayList<String>();
        this.item = item;
        this.p = p;
        this.head = head;
        this.sm = (SkullMeta)this.item.getItemMeta();
    }
    
    public ItemBuilder(ItemStack item, OfflinePlayer p) {
        this.lore = new ArrayList<String>();
        this.item = item;
        this.p = p;
        this.im = this.item.getItemMeta();
    }
    
    public ItemMeta getMeta() {
        return this.im;
    }
    
    /**
     * Colour codes are translated first, so "&cBan" becomes red "Ban"; the result is stored on
     * whichever meta the head flag selects.
     */
    public void setDisplayName(String name) {
        name = ChatColor.translateAlternateColorCodes('&', name);
        if (!this.head) {
            this.getMeta().setDisplayName(name);
        }
        else {
            this.sm.setDisplayName(name);
        }
    }
    
    /**
     * Applies the whole lore list and the meta, then returns the same stack object. Calling it
     * again after more addLore calls reapplies the full list.
     */
    public ItemStack getItem() {
        if (!this.head) {
            this.getMeta().setLore(this.lore);
            this.item.setItemMeta(this.getMeta());
        }
        else {
            this.sm.setLore(this.lore);
            this.item.setItemMeta(this.sm);
        }
        return this.item;
    }
    
    /**
     * Acts on sm, which only the skull constructors set.
     */
    public void setOwner(String name) {
        this.sm.setOwner(name);
    }
    
    /**
     * Each placeholder is replaced only when its token appears in the line. The PunishPlayer is
     * still built for every line whenever p is set.
     */
    public void addLore(String line) {
        line = ChatColor.translateAlternateColorCodes('&', line);
        if (this.p != null) {
            final PunishPlayer pl = new PunishPlayer(this.p);
            if (line.contains("%isonline")) {
                // The replacement is colour-translated, so "&a&ltrue" shows as bold green and
                // "&c&lfalse" as bold red.
                line = line.replace("%isonline%", ChatColor.translateAlternateColorCodes('&', this.p.isOnline() ? "&a&ltrue" : "&c&lfalse"));
            }
            if (line.contains("%ismuted%")) {
                line = line.replace("%ismuted%", ChatColor.translateAlternateColorCodes('&', pl.isMuted() ? "&a&ltrue" : "&c&lfalse"));
            }
            if (line.contains("%isbanned%")) {
                line = line.replace("%isbanned%", ChatColor.translateAlternateColorCodes('&', pl.isBanned() ? "&a&ltrue" : "&c&lfalse"));
            }
            if (line.contains("%warnings%")) {
                line = line.replace("%warnings%", String.valueOf(pl.getWarns()));
            }
            // This overload matches the %maxwarnings% token, while the two-argument overload below
            // matches %maxwarns%.
            if (line.contains("%maxwarnings%")) {
                line = line.replace("%maxwarnings%", String.valueOf(ConfigValues.MAX_WARNS));
            }
        }
        this.lore.add(line);
    }
    
    /**
     * Makes the same substitutions as addLore(String), plus %reason%, which takes the
     * colour-translated reason. When p is null, the reason is not used and the line is added with
     * only its colours translated.
     */
    public void addLore(String line, String reason) {
        line = ChatColor.translateAlternateColorCodes('&', line);
        reason = ChatColor.translateAlternateColorCodes('&', reason);
        if (this.p != null) {
            final PunishPlayer pl = new PunishPlayer(this.p);
            if (line.contains("%isonline")) {
                line = line.replace("%isonline%", ChatColor.translateAlternateColorCodes('&', this.p.isOnline() ? "&a&ltrue" : "&c&lfalse"));
            }
            if (line.contains("%ismuted%")) {
                line = line.replace("%ismuted%", ChatColor.translateAlternateColorCodes('&', pl.isMuted() ? "&a&ltrue" : "&c&lfalse"));
            }
            if (line.contains("%isbanned%")) {
                line = line.replace("%isbanned%", ChatColor.translateAlternateColorCodes('&', pl.isBanned() ? "&a&ltrue" : "&c&lfalse"));
            }
            if (line.contains("%warnings%")) {
                line = line.replace("%warnings%", String.valueOf(pl.getWarns()));
            }
            if (line.contains("%maxwarns%")) {
                line = line.replace("%maxwarns%", String.valueOf(ConfigValues.MAX_WARNS));
            }
            if (line.contains("%reason%")) {
                // The reason is inserted last, so any placeholder tokens inside it are left
                // unexpanded.
                line = line.replace("%reason%", reason);
            }
        }
        this.lore.add(line);
    }
}
