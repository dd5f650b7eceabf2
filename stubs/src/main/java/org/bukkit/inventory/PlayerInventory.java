// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {

	public final List<ItemStack> items = new ArrayList<>();
	private ItemStack offHand = new ItemStack(Material.AIR);

	/**
	 * Appends without limit; Bukkit's addItem merges stacks, fills slots, returns leftovers.
	 */
	public void addItem(ItemStack item) { items.add(item); }

	public ItemStack getItemInOffHand() { return offHand; }

	public void setItemInOffHand(ItemStack item) { offHand = item; }
}
