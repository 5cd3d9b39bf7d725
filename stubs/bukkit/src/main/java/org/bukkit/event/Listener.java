// Stand-in for the Bukkit server API (see README): marks a class whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
