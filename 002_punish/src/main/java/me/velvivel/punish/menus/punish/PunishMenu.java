/*
 * Builds and opens the main punishment menu that the sender uses on a target. Mute and temp-ban
 * buttons exist for two severity levels, each named with its configured PunishTimes duration
 * turned into milliseconds and back into readable text. Title, warn, ban, kick and options items,
 * a head of the target, and a reasons item listing recent offenses are added as well. Every slot
 * comes from the plugin's placement holder, and -1 leaves that item out. A reason the sender has
 * stored in ReasonUtils, if any, is substituted into the head and reasons lore.
 */
package me.velvivel.punish.menus.punish;

import java.util.ArrayList;
import java.util.List;

import me.velvivel.punish.Punish;
import me.velvivel.punish.config.Reasons;
import me.velvivel.punish.items.ItemBuilder;
import me.velvivel.punish.messages.Messages;
import me.velvivel.punish.messages.Variables;
import me.velvivel.punish.time.PunishTimes;
import me.velvivel.punish.time.TimeUtils;
import me.velvivel.punish.utils.ReasonUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PunishMenu {

	public static void punishMenu(Player sender, OfflinePlayer target) {
		Inventory inv = Bukkit.createInventory(null, getSlots(), ChatColor.translateAlternateColorCodes('&',
				"&c&lPunish " + target.getName()));

		// Both severity-1 buttons start from the same getSev1 item and differ only in name;
		// severity 2 does the same with getSev2.
		ItemBuilder mute1 = new ItemBuilder(Punish.getInstance().getItem().getSev1());
		mute1.setDisplayName(Messages.PUNISH_MUTE_NAME
				+ TimeUtils.getDurationBreakdown(TimeUtils.formatToMilli(PunishTimes.MUTE_SEV1)));

		ItemBuilder temp1 = new ItemBuilder(Punish.getInstance().getItem().getSev1());
		temp1.setDisplayName(Messages.PUNISH_TEMPBAN_NAME
				+ TimeUtils.getDurationBreakdown(TimeUtils.formatToMilli(PunishTimes.BAN_SEV1)));

		ItemBuilder mute2 = new ItemBuilder(Punish.getInstance().getItem().getSev2());
		mute2.setDisplayName(Messages.PUNISH_MUTE_NAME
				+ TimeUtils.getDurationBreakdown(TimeUtils.formatToMilli(PunishTimes.MUTE_SEV2)));

		ItemBuilder temp2 = new ItemBuilder(Punish.getInstance().getItem().getSev2());
		temp2.setDisplayName(Messages.PUNISH_TEMPBAN_NAME
				+ TimeUtils.getDurationBreakdown(TimeUtils.formatToMilli(PunishTimes.BAN_SEV2)));

		// getSev1 and getSev2 each return a slot pair: index 0 places the mute button, index 1 the
		// temp-ban button.
		if (shouldPlace(Punish.getInstance().getItemPlacement().getSev1()[0])) {
			inv.setItem(Punish.getInstance().getItemPlacement().getSev1()[0], mute1.getItem());
		}
		if (shouldPlace(Punish.getInstance().getItemPlacement().getSev1()[1])) {
			inv.setItem(Punish.getInstance().getItemPlacement().getSev1()[1], temp1.getItem());
		}
		if (shouldPlace(Punish.getInstance().getItemPlacement().getSev2()[0])) {
			inv.setItem(Punish.getInstance().getItemPlacement().getSev2()[0], mute2.getItem());
		}
		if (shouldPlace(Punish.getInstance().getItemPlacement().getSev2()[1])) {
			inv.setItem(Punish.getInstance().getItemPlacement().getSev2()[1], temp2.getItem());
		}

		if (shouldPlace(Punish.getInstance().getItemPlacement().getTempTitle())) {
			// A null lore makes easyBuilder set only the display name on these title items.
			inv.setItem(Punish.getInstance().getItemPlacement().getTempTitle(), easyBuilder(
					Punish.getInstance().getItem().getTempTitle(), Messages.PUNISH_INFORMATION_TEMPBAN, null));
		}
		if (shouldPlace(Punish.getInstance().getItemPlacement().getMuteTitle())) {
			inv.setItem(Punish.getInstance().getItemPlacement().getMuteTitle(),
					easyBuilder(Punish.getInstance().getItem().getMuteTitle(), Messages.PUNISH_INFORMATION_MUTE, null));
		}

		if (shouldPlace(Punish.getInstance().getItemPlacement().getWarnItem())) {
			inv.setItem(Punish.getInstance().getItemPlacement().getWarnItem(), easyBuilder(
					Punish.getInstance().getItem().getWarnItem(), Messages.PUNISH_WARN_NAME, Messages.PUNISH_WARN_LORE));
		}
		if (shouldPlace(Punish.getInstance().getItemPlacement().getBanItem())) {
			inv.setItem(Punish.getInstance().getItemPlacement().getBanItem(),
					easyBuilder(Punish.getInstance().getItem().getBanItem(), Messages.PUNISH_BAN_NAME,
							Messages.PUNISH_BAN_LORE));
		}

		if (shouldPlace(Punish.getInstance().getItemPlacement().getOptionsMenuItem())) {
			inv.setItem(Punish.getInstance().getItemPlacement().getOptionsMenuItem(),
					easyBuilder(Punish.getInstance().getItem().getOptionsMenuItem(), Messages.PUNISH_MOREOPTIONS_NAME,
							Messages.PUNISH_MOREOPTIONS_LORE));
		}

		if (shouldPlace(Punish.getInstance().getItemPlacement().getActionItem())) {
			inv.setItem(Punish.getInstance().getItemPlacement().getActionItem(),
					easyBuilder(Punish.getInstance().getItem().getActionItem(), Messages.PUNISH_INFORMATION_ACTIONS,
							null));
		}

		ItemBuilder head;

		// A skull head item is built with the extra flag and owner set to the target's name, so it
		// shows their skin; any other material keeps the configured item and only gets name and
		// lore. Either way the name is green when the target is online and red when offline.
		if (Punish.getInstance().getItem().getHeadItem().getType() == Material.SKULL_ITEM) {
			head = new ItemBuilder(Punish.getInstance().getItem().getHeadItem(), true, target);
			head.setDisplayName(ChatColor.translateAlternateColorCodes('&',
					(target.isOnline()) ? "&a&l" + target.getName() : "&c&l" + target.getName()));
			head.setOwner(target.getName());

			List<String> l = Messages.PUNISH_HEAD_LORE;

			for (String s : l) {
				// Each lore line uses the reason variant when the sender has a stored reason,
				// otherwise the no-reason variant, so lines that mention a reason only get one
				// when it exists.
				if (ReasonUtils.contains(sender)) {
					head.addLore(Variables.replacePunishVariables(ChatColor.translateAlternateColorCodes('&', s),
							sender, target, ReasonUtils.getReason(sender)));
				} else {
					head.addLore(Variables.replacePunishVariablesNoReason(ChatColor.translateAlternateColorCodes('&', s),
							sender, target));
				}
			}
		} else {
			head = new ItemBuilder(Punish.getInstance().getItem().getHeadItem(), target);
			head.setDisplayName(ChatColor.translateAlternateColorCodes('&',
					(target.isOnline()) ? "&a&l" + target.getName() : "&c&l" + target.getName()));

			List<String> l = Messages.PUNISH_HEAD_LORE;

			for (String s : l) {
				if (ReasonUtils.contains(sender)) {
					head.addLore(Variables.replacePunishVariables(ChatColor.translateAlternateColorCodes('&', s),
							sender, target, ReasonUtils.getReason(sender)));
				} else {
					head.addLore(Variables.replacePunishVariablesNoReason(ChatColor.translateAlternateColorCodes('&', s),
							sender, target));
				}
			}
		}

		// The head is built even if its slot is -1; only the placement is skipped.
		if (shouldPlace(Punish.getInstance().getItemPlacement().getHeadItem())) {
			inv.setItem(Punish.getInstance().getItemPlacement().getHeadItem(), head.getItem());
		}
		if (shouldPlace(Punish.getInstance().getItemPlacement().getInformationTitle())) {
			inv.setItem(Punish.getInstance().getItemPlacement().getInformationTitle(), easyBuilder(
					Punish.getInstance().getItem().getInformationTitle(), Messages.PUNISH_INFORMATION_INFO, null));

		}

		if (shouldPlace(Punish.getInstance().getItemPlacement().getKickItem())) {
			inv.setItem(Punish.getInstance().getItemPlacement().getKickItem(), easyBuilder(
					Punish.getInstance().getItem().getKickItem(), Messages.PUNISH_KICK_NAME, Messages.PUNISH_KICK_LORE));
		}

		// The reasons lore is the configured header lines with variables filled in, followed by
		// the reason entries.
		List<String> msg = Messages.PUNISH_REASONS_LORE;
		List<String> lore = new ArrayList<>();

		// With no stored reasons for the target, the header is followed by the single line
		// "None...". A null reason is passed when the sender has none stored.
		if (Reasons.get(target) == null) {
			for (int i = 0; i < msg.size(); i++) {
				lore.add(Variables.replacePunishVariables(ChatColor.translateAlternateColorCodes('&', msg.get(i)),
						sender, target, ((ReasonUtils.contains(sender)) ? ReasonUtils.getReason(sender) : null)));
			}
			lore.add("None...");
		} else {

			// size is the last index and end lies four below it, so the loop covers five indices.
			// With 7 reasons: size 6, end 2, so indices 6 down to 2 are listed. With 3 reasons:
			// size 2, end -2, so indices 2, 1, 0 are added and -1, -2 are skipped by the i > -1
			// check.
			int size = Reasons.get(target).size() - 1;
			int end = size - 4;

			for (int i = 0; i < msg.size(); i++) {
				lore.add(Variables.replacePunishVariables(ChatColor.translateAlternateColorCodes('&', msg.get(i)),
						sender, target, ((ReasonUtils.contains(sender)) ? ReasonUtils.getReason(sender) : null)));
			}

			// Newest first, at most the last five reasons
			for (int i = size; i >= end; i--) {
				// Any NullPointerException raised while the list is read sends the sender a chat
				// notice instead of ending the menu build.
				List<String> list = Reasons.get(target);
				try {
					if (i > -1)
						lore.add(list.get(i));
				} catch (NullPointerException ex) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							"&c&lThere was a problem retrieving offenses, has this person been punished yet?"));
				}
			}
		}

		if (shouldPlace(Punish.getInstance().getItemPlacement().getReasonsItem())) {
			inv.setItem(Punish.getInstance().getItemPlacement().getReasonsItem(), easyBuilder(
					Punish.getInstance().getItem().getReasonItem(), Messages.PUNISH_REASONS_NAME, lore));
		}

		sender.openInventory(inv);
	}

	private static int getSlots() {
		// Bukkit chest inventories need a size that is a multiple of 9, so this config value
		// should follow that.
		return Punish.getInstance().getFiles().getMenuFile().getMenuConfig().getInt("Punish_Menu.Slots");
	}

	/**
	 * Shared with the title items, which pass null lore and so get only a display name.
	 */
	private static ItemStack easyBuilder(ItemStack item, String name, List<String> lore) {
		ItemBuilder send = new ItemBuilder(item);
		send.setDisplayName(name);
		if (lore != null) {
			for (String s : lore) {
				send.addLore(s);
			}
		}
		return send.getItem();
	}

	/**
	 * A configured slot of -1 is how any menu item is switched off.
	 */
	private static boolean shouldPlace(int i) {
		if (i == -1) {
			return false;
		}
		return true;
	}
}
