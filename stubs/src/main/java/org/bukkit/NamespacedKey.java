// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {

	private final String namespace, key;

	/**
	 * Bukkit lowercases the namespace and rejects capital letters in keys; this does neither.
	 */
	public NamespacedKey(JavaPlugin plugin, String key) {
		this.namespace = plugin.getDescription().getName();
		this.key = key;
	}

	@Override
	public String toString() {
		return namespace + ":" + key;
	}
}
