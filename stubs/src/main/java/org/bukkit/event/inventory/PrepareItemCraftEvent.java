// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ShapedRecipe;

// The crafting grid of viewers now matches recipe, whose result shows until a listener changes it.
public class PrepareItemCraftEvent {

	private final ShapedRecipe recipe;
	private final List<Player> viewers;
	private final CraftingInventory inventory = new CraftingInventory();

	public PrepareItemCraftEvent(ShapedRecipe recipe, List<Player> viewers) {
		this.recipe = recipe;
		this.viewers = viewers;
		inventory.setResult(recipe.getResult());
	}

	public ShapedRecipe getRecipe() { return recipe; }

	public List<Player> getViewers() { return viewers; }

	public CraftingInventory getInventory() { return inventory; }
}
