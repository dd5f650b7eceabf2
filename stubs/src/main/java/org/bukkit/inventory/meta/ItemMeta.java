// Stand-in for the Bukkit server API.
package org.bukkit.inventory.meta;

public class ItemMeta {

	private String displayName = "";

	public String getDisplayName() { return displayName; }

	public void setDisplayName(String name) { displayName = name; }

	// Only a resource pack would read it.
	public void setCustomModelData(Integer data) {
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		return copy;
	}
}
