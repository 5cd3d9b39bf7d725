// Stand-in for the Bukkit server API (see README): the item types the plug-ins name, with their numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), WOOL(35), TNT(46), TORCH(50), ANVIL(145), STAINED_CLAY(159), SIGN(323), PAPER(339), BOOK(340), SKULL_ITEM(397);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The material with this numeric id, or null.
	 */
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
