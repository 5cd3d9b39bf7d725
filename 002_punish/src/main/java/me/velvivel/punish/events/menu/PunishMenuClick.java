/*
 * Handles clicks in any inventory whose color-stripped title starts with "Punish" by matching the
 * clicked item's material, display name and sometimes slot against the configured menu items.
 * Depending on the match, it temp-bans, mutes, permanently bans or unbans, kicks, warns, or opens
 * the options menu for the player named in the title. Each action is refused only when the clicker
 * lacks both its specific permission and punish.admin. The ban, mute and permban helpers use the
 * clicker's pending reason from ReasonUtils, which ReasonsMenuClick stores, then clear it and
 * write a log entry.
 */
package me.velvivel.punish.events.menu;

import java.util.concurrent.TimeUnit;

import me.velvivel.punish.Punish;
import me.velvivel.punish.config.Reasons;
import me.velvivel.punish.menus.punish.OptionsMenu;
import me.velvivel.punish.messages.Messages;
import me.velvivel.punish.messages.Variables;
import me.velvivel.punish.player.PunishPlayer;
import me.velvivel.punish.time.PunishTimes;
import me.velvivel.punish.time.TimeUtils;
import me.velvivel.punish.utils.BanUtils;
import me.velvivel.punish.utils.MuteUtils;
import me.velvivel.punish.utils.ReasonUtils;
import me.velvivel.punish.utils.WarnUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class PunishMenuClick implements Listener {

	@EventHandler
	public void onClick(final InventoryClickEvent e) {
		// Permissions are read on every inventory click, before the title is checked, so they are
		// evaluated for unrelated inventories too.
		final boolean canBan = e.getWhoClicked().hasPermission("punish.ban");
		final boolean canMute = e.getWhoClicked().hasPermission("punish.mute");
		final boolean isAdmin = e.getWhoClicked().hasPermission("punish.admin");
		final boolean canKick = e.getWhoClicked().hasPermission("punish.kick");
		final boolean canWarn = e.getWhoClicked().hasPermission("punish.warn");
		final boolean canTempBan = e.getWhoClicked().hasPermission("punish.tempban");

		// Clicks on empty slots and unnamed items are ignored before the title is read.
		if ((e.getCurrentItem() == null) || (e.getCurrentItem().getType() == null) || !e.getCurrentItem().hasItemMeta()
				|| (e.getCurrentItem().getItemMeta().getDisplayName() == null)) return;
		if (ChatColor.stripColor(e.getInventory().getName()).startsWith("Punish")) {
			// The menu title is "Punish <target>", so the target name is the second word
			final String[] name = e.getInventory().getName().split(" ");

			// The target is looked up by the color-stripped second word of the title, so a name
			// that still carried color codes would not resolve to the right player.
			final OfflinePlayer target = Bukkit.getOfflinePlayer(ChatColor.stripColor(name[1].replace(" ", "")));
			final PunishPlayer tar = new PunishPlayer(target);
			final ItemStack item = e.getCurrentItem();

			// Each item-type block below is tested on its own rather than with else-if, so an item
			// whose material matches more than one configured item runs through every matching
			// block. Within the severity blocks, the display-name prefix separates tempban from
			// mute, and the slot must match the placement array: index 1 for tempban and index 0
			// for mute.
			if (item.getType() == Punish.getInstance().getItem().getSev1().getType()) {
				if (item.getItemMeta().getDisplayName().startsWith(Messages.PUNISH_TEMPBAN_NAME)) {
					if (e.getSlot() == Punish.getInstance().getItemPlacement().getSev1()[1]) {
						// Both checks are nested, so the action is denied only when the clicker
						// has neither punish.tempban nor punish.admin.
						if (!canTempBan) {
							if (!isAdmin) {
								e.getWhoClicked().sendMessage(Messages.NO_PERMS);
								e.setCancelled(true);
								e.getWhoClicked().closeInventory();
								return;
							}
						}
						// The clicker is cast to Player because the event only exposes a
						// HumanEntity.
						ban((Player) e.getWhoClicked(), target, PunishTimes.BAN_SEV1);
					}
					// A matching name in the wrong slot still cancels the click and closes the
					// menu, but nothing is applied.
					e.setCancelled(true);
					e.getWhoClicked().closeInventory();
				} else if (item.getItemMeta().getDisplayName().startsWith(Messages.PUNISH_MUTE_NAME)) {
					if (e.getSlot() == Punish.getInstance().getItemPlacement().getSev1()[0]) {
						if (!canMute) {
							if (!isAdmin) {
								e.getWhoClicked().sendMessage(Messages.NO_PERMS);
								e.setCancelled(true);
								e.getWhoClicked().closeInventory();
								return;
							}
						}
						mute((Player) e.getWhoClicked(), target, PunishTimes.MUTE_SEV1);
					}
					e.setCancelled(true);
					e.getWhoClicked().closeInventory();
				}
			}

			if (item.getType() == Punish.getInstance().getItem().getSev2().getType()) {
				if (item.getItemMeta().getDisplayName().startsWith(Messages.PUNISH_TEMPBAN_NAME)) {
					if (e.getSlot() == Punish.getInstance().getItemPlacement().getSev2()[1]) {
						if (!canTempBan) {
							if (!isAdmin) {
								e.getWhoClicked().sendMessage(Messages.NO_PERMS);
								e.setCancelled(true);
								e.getWhoClicked().closeInventory();
								return;
							}
						}
						ban((Player) e.getWhoClicked(), target, PunishTimes.BAN_SEV2);
					}
					e.setCancelled(true);
					e.getWhoClicked().closeInventory();
				} else if (item.getItemMeta().getDisplayName().startsWith(Messages.PUNISH_MUTE_NAME)) {
					if (e.getSlot() == Punish.getInstance().getItemPlacement().getSev2()[0]) {
						if (!canMute) {
							if (!isAdmin) {
								e.getWhoClicked().sendMessage(Messages.NO_PERMS);
								e.setCancelled(true);
								e.getWhoClicked().closeInventory();
								return;
							}
						}
						mute((Player) e.getWhoClicked(), target, PunishTimes.MUTE_SEV2);
					}
					e.setCancelled(true);
					e.getWhoClicked().closeInventory();
				}
			}

			// The display name must equal the configured ban name, ignoring case. Otherwise the
			// click is cancelled and the handler returns without closing the menu or checking
			// later blocks.
			if (item.getType() == Punish.getInstance().getItem().getBanItem().getType()) {
				if (!(item.getItemMeta().getDisplayName().equalsIgnoreCase(Messages.PUNISH_BAN_NAME))) {
					e.setCancelled(true);
					return;
				}
				if (!canBan) {
					if (!isAdmin) {
						e.getWhoClicked().sendMessage(Messages.NO_PERMS);
						e.setCancelled(true);
						e.getWhoClicked().closeInventory();
						return;
					}
				}

				// The same item toggles the ban: a target who is not banned is permanently banned,
				// and a banned target is unbanned.
				if (!(tar.isBanned())) {
					permban((Player) e.getWhoClicked(), target);
				} else {
					final BanUtils s = new BanUtils((Player) e.getWhoClicked(), target);
					s.unban();
					e.getWhoClicked().sendMessage(Messages.UNBAN);
				}
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if (item.getType() == Punish.getInstance().getItem().getKickItem().getType()) {
				if (!(item.getItemMeta().getDisplayName().equalsIgnoreCase(Messages.PUNISH_KICK_NAME))) {
					e.setCancelled(true);
					return;
				}
				if (!canKick) {
					if (!isAdmin) {
						e.getWhoClicked().sendMessage(Messages.NO_PERMS);
						e.setCancelled(true);
						e.getWhoClicked().closeInventory();
						return;
					}
				}
				// A kick needs the target online. It then kicks the target, logs the kick with any
				// pending reason, notifies holders of punish.kick.see, records the reason under
				// Kick, and confirms to the sender.
				if (target.isOnline()) {
					((Player) target).kickPlayer(Variables.replacePunishVariables(Messages.KICK_TO_PLAYER, (Player) e.getWhoClicked(), target, null));
					Punish.getInstance().getLog().logToFile(e.getWhoClicked().getName(), target.getName(), "Kick",
							ReasonUtils.contains(((Player) e.getWhoClicked())) ? ReasonUtils.getReason(((Player) e.getWhoClicked())) : null);
					for (final Player s : Bukkit.getOnlinePlayers())
						if (s.hasPermission("punish.kick.see")) s.sendMessage(Variables.replacePunishVariables(Messages.KICK_BROADCAST, (Player) e.getWhoClicked(), target, null));
					if (ReasonUtils.contains(((Player) e.getWhoClicked())))
						Reasons.add(target, ReasonUtils.getReason((Player) e.getWhoClicked()), Reasons.Type.Kick);
					e.getWhoClicked().sendMessage(Variables.replacePunishVariables(Messages.KICK_TO_SENDER, (Player) e.getWhoClicked(), target, null));
				} else
					e.getWhoClicked().sendMessage(Messages.PLAYER_NOT_ONLINE);
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			if (item.getType() == Punish.getInstance().getItem().getWarnItem().getType()) {
				if (!(item.getItemMeta().getDisplayName().equalsIgnoreCase(Messages.PUNISH_WARN_NAME))) {
					e.setCancelled(true);
					return;
				}
				if (!canWarn) {
					if (!isAdmin) {
						e.getWhoClicked().sendMessage(Messages.NO_PERMS);
						e.setCancelled(true);
						e.getWhoClicked().closeInventory();
						return;
					}
				}
				WarnUtils.warn((Player) e.getWhoClicked(), target);
				e.setCancelled(true);
				e.getWhoClicked().closeInventory();
			}
			// The options item switches to the OptionsMenu instead of closing the inventory.
			if (item.getType() == Punish.getInstance().getItem().getOptionsMenuItem().getType()) {
				if (!(item.getItemMeta().getDisplayName().equalsIgnoreCase(Messages.PUNISH_MOREOPTIONS_NAME))) {
					e.setCancelled(true);
					return;
				}
				OptionsMenu.openMenu(((Player) e.getWhoClicked()), target);
				e.setCancelled(true);
			}
			// This final cancel also covers clicks on named items that matched no block, so
			// nothing can be moved out of the menu.
			e.setCancelled(true);
		}
	}

	/**
	 * Builds a timed ban through BanUtils. The reason is attached only if one is pending, and it
	 * is removed afterwards so it does not carry over to the clicker's next punishment. The log
	 * entry names the raw time string, for example "Ban - " followed by that string.
	 */
	private void ban(final OfflinePlayer sender, final OfflinePlayer target, final String time) {
		final BanUtils ban = new BanUtils(sender, target);
		final String reason = ReasonUtils.contains(sender) ? ReasonUtils.getReason(sender) : null;
		ban.useTime(true);
		// The duration string is converted to milliseconds and then truncated to whole minutes.
		// For example, 150,000 ms becomes 2 minutes, not 2.5. The value is then narrowed to int
		// for setTime.
		final long t = TimeUnit.MILLISECONDS.toMinutes(TimeUtils.formatToMilli(time));
		ban.setTime((int) t);
		if (reason != null) {
			ban.useReason(true);
			ban.setReason(reason);
		}
		ban.tempBan();
		if (ReasonUtils.contains(sender)) ReasonUtils.removeReason(sender);
		Punish.getInstance().getLog().logToFile(sender.getName(), target.getName(), "Ban - " + time, reason);
	}

	/**
	 * Works the same way as ban, except that it goes through MuteUtils and also stores any pending
	 * reason in the Reasons record under Mute.
	 */
	private void mute(final OfflinePlayer sender, final OfflinePlayer target, final String time) {
		final MuteUtils mute = new MuteUtils(sender, target);
		final String reason = ReasonUtils.contains(sender) ? ReasonUtils.getReason(sender) : null;
		mute.useTime(true);
		final long t = TimeUnit.MILLISECONDS.toMinutes(TimeUtils.formatToMilli(time));
		mute.setTime((int) t);
		if (reason != null) {
			mute.useReason(true);
			mute.setReason(reason);
			Reasons.add(target, reason, Reasons.Type.Mute);
		}
		mute.mute();
		if (ReasonUtils.contains(sender)) ReasonUtils.removeReason(sender);
		Punish.getInstance().getLog().logToFile(sender.getName(), target.getName(), "Mute - " + time, reason);
	}

	/**
	 * Builds a permanent ban with no time. Any pending reason is attached, recorded under Ban in
	 * Reasons, and then cleared, and the log entry is labelled "PermBan".
	 */
	private void permban(final OfflinePlayer sender, final OfflinePlayer target) {
		final BanUtils ban = new BanUtils(sender, target);
		final String reason = ReasonUtils.contains(sender) ? ReasonUtils.getReason(sender) : null;

		if (reason != null) {
			ban.useReason(true);
			ban.setReason(reason);
			Reasons.add(target, reason, Reasons.Type.Ban);
		}

		ban.ban();
		if (ReasonUtils.contains(sender)) ReasonUtils.removeReason(sender);
		Punish.getInstance().getLog().logToFile(sender.getName(), target.getName(), "PermBan", reason);
	}
}
