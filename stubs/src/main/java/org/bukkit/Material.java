// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material {
	AIR, WARPED_FUNGUS_ON_A_STICK, GOLDEN_SWORD, BOOK, STRING, IRON_SWORD, REDSTONE, IRON_INGOT, IRON_BLOCK, TNT
}
