// Stand-in for the Bukkit server API (see README): an event type's handlers; this server finds them by parameter type.
package org.bukkit.event;

public class HandlerList {
}
