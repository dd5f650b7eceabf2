// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {

	private final NamespacedKey key;
	private final ItemStack result;
	private String[] shape;
	private final Map<Character, Material> ingredients = new HashMap<>();

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result;
	}

	public NamespacedKey getKey() { return key; }

	/**
	 * The stored stack itself; Bukkit's getResult returns a copy.
	 */
	public ItemStack getResult() { return result; }

	public String[] getShape() { return shape; }

	public void shape(String... shape) { this.shape = shape; }

	public Map<Character, Material> getIngredientMap() { return ingredients; }

	public void setIngredient(char key, Material ingredient) { ingredients.put(key, ingredient); }
}
