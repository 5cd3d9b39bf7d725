/*
 * Handles clicks in any inventory whose color-stripped title starts with "Reason:". Clicking a
 * paper item stores its display name as the clicker's pending reason and reopens the punish menu
 * for the player named in the title. PunishMenuClick then applies and clears that reason. Every
 * click in this menu is cancelled.
 */
package me.velvivel.punish.events.menu;

import me.velvivel.punish.menus.punish.PunishMenu;
import me.velvivel.punish.utils.ReasonUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ReasonsMenuClick implements Listener{

	@EventHandler
	public void onClick(final InventoryClickEvent e) {
		if ((e.getCurrentItem() == null) || (e.getCurrentItem().getType() == null)) return;
		if (ChatColor.stripColor(e.getInventory().getName()).startsWith("Reason:")) {
			// The menu title is "Reason: <target>"
			final String[] name = e.getInventory().getName().split(":");

			// The target name is the text after the colon, with spaces and color codes removed
			// before the lookup.
			final OfflinePlayer target = Bukkit.getOfflinePlayer(ChatColor.stripColor(name[1].replace(" ", "")));

			// Only PAPER items select a reason; any other material falls through to the cancel
			// without changing anything.
			switch (e.getCurrentItem().getType()) {
				case PAPER:
					ReasonUtils.addReason((Player) e.getWhoClicked(), e.getCurrentItem().getItemMeta().getDisplayName());
					PunishMenu.punishMenu((Player) e.getWhoClicked(), target);
					break;
				default:
					break;
			}
			e.setCancelled(true);
		}
	}
}
