/*
 * Opens a menu of player heads, one per online player, for choosing who to punish. Heads go into
 * the first empty slot in the order the server lists players. Each head is a player skull owned by
 * and named after that player.
 */
package me.velvivel.punish.menus.punish;

import me.velvivel.punish.items.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PunishHeadMenu {
    @SuppressWarnings("deprecation")
    public static void openMenu(Player p) {
        Inventory inv = Bukkit.createInventory(null, getSize(), ChatColor.BOLD + "[Punish] Choose a player");

        for (Player pl : Bukkit.getOnlinePlayers()) {
            // firstEmpty gives -1 once every slot is taken, which happens when more than 54
            // players are online because getSize never exceeds 54.
            int slot = inv.firstEmpty();
            if (slot == -1) {
                break;
            }
            inv.setItem(slot, createHead(pl));
        }

        p.openInventory(inv);
    }

    private static ItemStack createHead(Player p) {
        // Damage value 3 selects the player-head variant of SKULL_ITEM, which setOwner needs to
        // show a skin.
        ItemBuilder ib = new ItemBuilder(new ItemStack(Material.SKULL_ITEM, 1, (short) 3), true);
        ib.setOwner(p.getName());
        ib.setDisplayName(ChatColor.BOLD + p.getName());

        return ib.getItem();
    }

    // Online player count rounded up to a full row of 9, capped at 54 slots
    private static int getSize() {
        int size;

        // The empty loop body just counts upward, e.g. 10 players steps 10 to 18, while 0 or 27 is
        // already a multiple and stays unchanged.
        for (size = Bukkit.getOnlinePlayers().size(); size % 9 != 0; size++) {};

        return ((size > 54) ? 54 : size);
    }
}
