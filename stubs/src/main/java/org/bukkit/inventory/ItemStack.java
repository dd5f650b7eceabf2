// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() { return type; }

	public boolean hasItemMeta() { return meta != null; }

	// A copy: changes to it count once setItemMeta stores it back.
	public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.clone(); }

	public void setItemMeta(ItemMeta meta) { this.meta = meta.clone(); }
}
