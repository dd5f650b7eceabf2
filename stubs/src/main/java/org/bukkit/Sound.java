// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Sound {
	ENTITY_LEASH_KNOT_BREAK, ENTITY_FISHING_BOBBER_RETRIEVE
}
