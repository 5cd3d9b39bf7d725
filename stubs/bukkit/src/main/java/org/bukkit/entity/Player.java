// Stand-in for the Bukkit server API (see README): a player, one object per UUID for the server's lifetime.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements OfflinePlayer, CommandSender {
	private String name;
	private final UUID id;

	public Player(String name, UUID id) {
		this.name = name;
		this.id = id;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Names a player whom the server first met by UUID.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return id;
	}

	@Override
	public boolean isOnline() {
		return Bukkit.getOnlinePlayers().contains(this);
	}

	@Override
	public Player getPlayer() {
		return isOnline() ? this : null;
	}

	@Override
	public void setBanned(boolean banned) {
		Bukkit.getServer().setBanned(name, banned);
	}

	public boolean isOp() {
		return Bukkit.getServer().isOp(name);
	}

	/**
	 * An op has every permission, anyone else none.
	 */
	@Override
	public boolean hasPermission(String permission) {
		return isOp();
	}

	/**
	 * A player who is offline gets nothing.
	 */
	@Override
	public void sendMessage(String message) {
		if (isOnline()) {
			Bukkit.getServer().show(name, message);
		}
	}

	public void kickPlayer(String message) {
		if (isOnline()) {
			Bukkit.getServer().disconnect(this, "kicked: " + message);
		}
	}

	public InetSocketAddress getAddress() {
		return new InetSocketAddress(InetAddress.getLoopbackAddress(), 50000);
	}

	public void openInventory(Inventory inventory) {
		Bukkit.getServer().open(this, inventory);
	}

	public void closeInventory() {
		Bukkit.getServer().open(this, null);
	}
}
