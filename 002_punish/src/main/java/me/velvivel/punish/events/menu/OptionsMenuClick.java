/*
 * Handles clicks in an inventory titled "Options:" followed by a player name. The unmute, unwarn
 * and unban items act on that player when the clicker has the matching permission or punish.admin.
 * An item is recognised by material and display name together. A matching material with another
 * name, or a missing permission, returns early without closing the inventory. Otherwise the click
 * is cancelled and the inventory closed.
 */
package me.velvivel.punish.events.menu;

import me.velvivel.punish.Punish;
import me.velvivel.punish.messages.Messages;
import me.velvivel.punish.player.PunishPlayer;
import me.velvivel.punish.utils.BanUtils;
import me.velvivel.punish.utils.MuteUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class OptionsMenuClick implements Listener {
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		boolean canUnwarn = e.getWhoClicked().hasPermission("punish.unwarn");
		boolean canUnmute = e.getWhoClicked().hasPermission("punish.unmute");
		boolean canUnban = e.getWhoClicked().hasPermission("punish.unban");
		boolean isAdmin = e.getWhoClicked().hasPermission("punish.admin");
		if ((e.getCurrentItem() == null) || (e.getCurrentItem().getType() == null))
			return;
		if ((ChatColor.stripColor(e.getInventory().getName()).startsWith("Options:"))) {
			// The title is split on ':' and spaces are removed from the second part before colours
			// are stripped, so "Options: Steve" gives the target name "Steve".
			String[] name = e.getInventory().getName().split(":");
			OfflinePlayer target = Bukkit.getOfflinePlayer(ChatColor.stripColor(name[1].replace(" ", "")));
			ItemStack item = e.getCurrentItem();
			if (item.getType() == Punish.getInstance().getItem().getUnmuteItem().getType())
				if (!(Messages.OPTIONS_UNMUTE_NAME.equals(item.getItemMeta().getDisplayName())))
					return;
				else {
					if ((canUnmute) || (isAdmin)) {
						(new MuteUtils((Player) e.getWhoClicked(), target)).unmute();
						e.setCancelled(true);
					} else {
						e.getWhoClicked().sendMessage(Messages.NO_PERMS);
						return;
					}
				}
			if (item.getType() == Punish.getInstance().getItem().getUnwarnItem().getType())
				if (!(Messages.OPTIONS_UNWARN_NAME.equals(item.getItemMeta().getDisplayName())))
					return;
				else {
					if ((canUnwarn) || (isAdmin)) {
						PunishPlayer tar = new PunishPlayer(target);
						// Unwarn resets the count to zero rather than removing one warning.
						tar.setWarns(0);
						tar.sendMessage(Messages.UNWARN_TO_PLAYER);
						e.getWhoClicked().sendMessage(Messages.UNWARN_TO_SENDER);
						e.setCancelled(true);
					} else {
						e.getWhoClicked().sendMessage(Messages.NO_PERMS);
						return;
					}
				}
			if (item.getType() == Punish.getInstance().getItem().getUnbanItem().getType())
				if (!(Messages.OPTIONS_UNBAN_NAME.equals(item.getItemMeta().getDisplayName())))
					return;
				else {
					if ((canUnban) || (isAdmin)) {
						BanUtils ban = new BanUtils((Player) e.getWhoClicked(), target);
						// Both the permanent ban and the temp ban are lifted, so one click clears
						// either kind.
						ban.unban();
						ban.untempban();
						e.getWhoClicked().sendMessage(Messages.UNBAN);
						e.setCancelled(true);
					} else {
						e.getWhoClicked().sendMessage(Messages.NO_PERMS);
						return;
					}
				}
			// Reached after a handled action or after a click on an item whose material matches
			// none of the three.
			e.setCancelled(true);
			e.getWhoClicked().closeInventory();
		}
	}

}
