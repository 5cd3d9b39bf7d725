package me.velvivel.punish.customevents;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before a punishment is carried out. A listener that cancels it stops the punishment.
 */
public abstract class PunishEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private OfflinePlayer sender;
	private OfflinePlayer target;
	private String reason;
	private boolean cancelled = false;

	public PunishEvent(OfflinePlayer sender, OfflinePlayer target, String reason) {
		this.sender = sender;
		this.target = target;
		this.reason = reason;
	}

	public OfflinePlayer getSender() {
		return sender;
	}

	public OfflinePlayer getTarget() {
		return target;
	}

	/**
	 * Null when the punishment has no reason.
	 */
	public String getReason() {
		return reason;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
