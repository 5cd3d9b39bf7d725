/*
 * Handles clicks in inventories whose title starts with "[Punish] ". Clicking a player head opens
 * the punish menu for the player named by the head's display name, unless that player is exempt or
 * is the clicker. Any other item closes the inventory. Every click in such an inventory ends
 * cancelled, so items cannot be taken out.
 */
package me.velvivel.punish.events.menu;

import me.velvivel.punish.Punish;
import me.velvivel.punish.config.ConfigValues;
import me.velvivel.punish.config.Exempt;
import me.velvivel.punish.menus.punish.PunishMenu;
import me.velvivel.punish.messages.Messages;
import me.velvivel.punish.player.PunishPlayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class PunishListClickEvent implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// Clicks on empty slots and unnamed items are ignored.
		if ((e.getCurrentItem() == null) || (e.getCurrentItem().getType() == null) || !e.getCurrentItem().hasItemMeta()
				|| (e.getCurrentItem().getItemMeta().getDisplayName() == null))
			return;
		if ((ChatColor.stripColor(e.getInventory().getName()).startsWith("[Punish] "))) {
			ItemStack item = e.getCurrentItem();
			// The display name, with colours stripped, is taken as the player name.
			OfflinePlayer target = Bukkit
					.getOfflinePlayer(ChatColor.stripColor(item.getItemMeta().getDisplayName()));
			switch (item.getType()) {
			case SKULL_ITEM:
				PunishPlayer tar = new PunishPlayer(target);
				boolean sql = Punish.getInstance().useSql;
				// A missing profile is created before the target is checked, in the same way as in
				// the join handler.
				if (tar.hasProfile(sql) == false) {

					if ((sql) && (!tar.hasProfile(sql == false)))
						tar.setupProfile();
					tar.setupProfile();
				}
				// The exemption check matches the exact, case-sensitive name against the exempt
				// list, while the self check below ignores case.
				if (Exempt.getExempt().contains(target.getName())) {
					e.getWhoClicked().sendMessage(Messages.CANT_PUNISH);
					e.setCancelled(true);
				}
				else {
					if (e.getWhoClicked().getName().equalsIgnoreCase(target.getName())) {
						e.getWhoClicked().sendMessage(Messages.CANT_PUNISH_SELF);
						e.setCancelled(true);
					} else {
						// When RequireReason is set in the config, no menu opens and the click is
						// only cancelled.
						if(!ConfigValues.REQUIRE_REASON){PunishMenu.punishMenu((Player) e.getWhoClicked(),
									Bukkit.getOfflinePlayer(ChatColor.stripColor(item.getItemMeta().getDisplayName())));}
						e.setCancelled(true);
					}
				}
				break;
			default:
				// Any item that is not a head closes the inventory.
				e.getWhoClicked().closeInventory();
			}
			e.setCancelled(true);
		}
	}

}
