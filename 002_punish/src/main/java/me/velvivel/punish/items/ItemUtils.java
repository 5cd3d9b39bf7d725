package me.velvivel.punish.items;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Reads the menu config's entries: "<item id>:<data>:<slot>" for an item and
 * "<item id>:<data>:<mute slot>:<tempban slot>" for a severity item. A slot of -1 leaves the item
 * out.
 */
public class ItemUtils {

	@SuppressWarnings("deprecation")
	public static ItemStack getFromID(String entry) {
		String[] parts = entry.split(":");
		return new ItemStack(Material.getMaterial(Integer.parseInt(parts[0])), 1, Short.parseShort(parts[1]));
	}

	public static int getPlacement(String entry) {
		return Integer.parseInt(entry.split(":")[2]);
	}

	/**
	 * Index 0 is the mute slot and index 1 the tempban slot.
	 */
	public static int[] getSevPlacement(String entry) {
		String[] parts = entry.split(":");
		return new int[] { Integer.parseInt(parts[2]), Integer.parseInt(parts[3]) };
	}
}
