/*
 * Plugin entry point. The constructor builds the listener, the crafting manager and the command
 * manager, and caches the gear's display name, which the listener compares against held items.
 * onEnable then registers both listeners and binds the snk command to the command manager.
 */
package fr.pelbevan.snk3dmg;

import fr.pelbevan.snk3dmg.commands.CommandsManager;
import fr.pelbevan.snk3dmg.listeners.SnkListener;
import fr.pelbevan.snk3dmg.manager.CraftingManager;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public Logger log = Logger.getLogger("Minecraft");
	public String version = "1.0.0";
	
	/**
	 * Field initializers run before the constructor body, so pluginName and help already exist
	 * when the managers are built.
	 */
	public String pluginName = getDescription().getName();
	public Help help = new Help(this);
	
	public SnkListener snkListener;
	public CraftingManager craftMan;
	public CommandsManager commandsMan;
	
	public String gearName;

	public Main() {
		this.snkListener = new SnkListener(this);
		this.craftMan = new CraftingManager(this);
		this.commandsMan = new CommandsManager(this);
		
		this.gearName = CraftingManager.GEAR.getItemMeta().getDisplayName();
	}
	
	@Override
	public void onDisable() {
		log.info("[" + this.pluginName + "] " + this.version + " disabled.");
	}

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this.snkListener, this);
		getServer().getPluginManager().registerEvents(this.craftMan, this);
		
		getCommand("snk").setExecutor(this.commandsMan);
		getCommand("snk").setTabCompleter(this.commandsMan);
		
		log.info("[" + this.pluginName + "] " + this.version + " enabled.");
	}
}
