/*
 * Builds and opens a chest menu of undo actions (unwarn, unban, unmute) for a target player,
 * titled with the target's name. The menu size is read from the "Options_Menu.Slots" key of the
 * menu config. Each action's slot comes from the plugin's placement holder and its base item from
 * the item holder, and a slot of -1 leaves that action out. Each placed item gets a configured
 * display name and lore lines from Messages.
 */
package me.velvivel.punish.menus.punish;

import java.util.List;

import me.velvivel.punish.Punish;
import me.velvivel.punish.items.GetItem;
import me.velvivel.punish.items.GetItemPlacement;
import me.velvivel.punish.items.ItemBuilder;
import me.velvivel.punish.messages.Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class OptionsMenu {
    /**
     * The viewer p is cast to Player to open the inventory, so callers must pass an online Player
     * instance; any other OfflinePlayer makes the cast throw ClassCastException.
     */
    public static void openMenu(OfflinePlayer p, OfflinePlayer target) {
        Inventory inv = Bukkit.createInventory(null, getSlots(), ChatColor.translateAlternateColorCodes('&',
                "&c&lOptions: " + target.getName()));

        if (shouldPlace(place().getUnwarnPlacement())) {
            inv.setItem(place().getUnwarnPlacement(), builder(item().getUnwarnItem(), Messages.OPTIONS_UNWARN_NAME,
                    Messages.OPTIONS_UNWARN_LORE));
        }
        if (shouldPlace(place().getUnbanPlacement())) {
            inv.setItem(place().getUnbanPlacement(), builder(item().getUnbanItem(), Messages.OPTIONS_UNBAN_NAME,
                    Messages.OPTIONS_UNBAN_LORE));
        }
        if (shouldPlace(place().getUnmutePlacement())) {
            inv.setItem(place().getUnmutePlacement(), builder(item().getUnmuteItem(), Messages.OPTIONS_UNMUTE_NAME,
                    Messages.OPTIONS_UNMUTE_LORE));
        }
        ((Player)p).openInventory(inv);
    }

    /**
     * Wraps the configured base item, then sets the name and appends each lore line in list order.
     */
    private static ItemStack builder(ItemStack is, String name, List<String> lore) {
        ItemBuilder ib = new ItemBuilder(is);
        ib.setDisplayName(name);
        for (String s : lore) {
            ib.addLore(s);
        }
        return ib.getItem();
    }

    /**
     * -1 is the only value that hides an item; every other number, even one outside the inventory,
     * is handed to setItem.
     */
    private static boolean shouldPlace(int i) {
        if (i == -1) { return false; }
        return true;
    }

    private static GetItemPlacement place() {
        return Punish.getInstance().getItemPlacement();
    }

    private static GetItem item() {
        return Punish.getInstance().getItem();
    }

    private static int getSlots() {
        return Punish.getInstance().getFiles().getMenuFile().getMenuConfig().getInt("Options_Menu.Slots");
    }
}
