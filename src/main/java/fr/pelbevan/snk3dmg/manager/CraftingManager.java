/*
 * Registers three shaped crafting recipes when constructed, each producing one of the static items
 * built by getItem with a display name and custom model data. As an event listener, it also hides
 * the crafting result from viewers without permission when the recipe's result name matches the
 * plugin's gearName.
 */
package fr.pelbevan.snk3dmg.manager;

import fr.pelbevan.snk3dmg.Main;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftingManager implements Listener {

	private Main main;
	/**
	 * These items are created once when the class loads and are shared by every recipe and caller.
	 * Each differs by material, name and custom model data.
	 */
	public static final ItemStack GEAR = getItem("§aEquipement Tridimentionel", Material.WARPED_FUNGUS_ON_A_STICK, 1234567);
	public static final ItemStack ANTI = getItem("§eanti-personnel_omni-directional_mobility_gear", Material.GOLDEN_SWORD, 1234568);
	public static final ItemStack GUN = getItem("§egun", Material.BOOK, 1234560);
	
	public CraftingManager(Main main) {
		this.main = main;

		// The key is namespaced to the plugin. The plugin name plus a distinct suffix gives each
		// of the three recipes its own key.
		NamespacedKey key3Dmg = new NamespacedKey(main, main.getDescription().getName() + "gear");
		ShapedRecipe recipe3Dmg = new ShapedRecipe(key3Dmg, GEAR);

		// Spaces are empty slots, so the top row needs string only in its two corners.
		recipe3Dmg.shape("S S", "MRM", "IBI");
		recipe3Dmg.setIngredient('S', Material.STRING);
		recipe3Dmg.setIngredient('M', Material.IRON_SWORD);
		recipe3Dmg.setIngredient('R', Material.REDSTONE);
		recipe3Dmg.setIngredient('I', Material.IRON_INGOT);
		recipe3Dmg.setIngredient('B', Material.IRON_BLOCK);

		main.getServer().addRecipe(recipe3Dmg);
		
		NamespacedKey keyAnti = new NamespacedKey(main, main.getDescription().getName() + "anti_personnel");
		ShapedRecipe recipeAnti = new ShapedRecipe(keyAnti, ANTI);

		// This is the gear layout with TNT in place of the iron swords.
		recipeAnti.shape("S S", "TRT", "IBI");
		recipeAnti.setIngredient('S', Material.STRING);
		recipeAnti.setIngredient('T', Material.TNT);
		recipeAnti.setIngredient('R', Material.REDSTONE);
		recipeAnti.setIngredient('I', Material.IRON_INGOT);
		recipeAnti.setIngredient('B', Material.IRON_BLOCK);

		main.getServer().addRecipe(recipeAnti);
		
		NamespacedKey keyGun = new NamespacedKey(main, main.getDescription().getName() + "gun");
		ShapedRecipe recipeGun = new ShapedRecipe(keyGun, GUN);

		// The shape fills all nine slots, leaving no empty cells.
		recipeGun.shape("III", "IRI", "BBB");
		recipeGun.setIngredient('R', Material.REDSTONE);
		recipeGun.setIngredient('I', Material.IRON_INGOT);
		recipeGun.setIngredient('B', Material.IRON_BLOCK);
		
		main.getServer().addRecipe(recipeGun);
	}


	// Clears the gear result for viewers lacking the craft permission
	@EventHandler
	public void craft(PrepareItemCraftEvent event) {
		// The recipe is null when the grid matches no recipe.
		if (event.getRecipe() == null)
			return;
		if (!event.getRecipe().getResult().getItemMeta().getDisplayName().equals(main.gearName))
			return;

		// Only the first viewer's permission is checked.
		if (!event.getViewers().get(0).hasPermission("snk3dmg.craft")) {
			event.getInventory().setResult(null);
		}
	}
	
	private static ItemStack getItem(String name, Material material, int data) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		// getItemMeta returns a copy, so setItemMeta must apply the edits back to the stack.
		meta.setCustomModelData(data);
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}
}
