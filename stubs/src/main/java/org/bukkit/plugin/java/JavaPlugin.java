// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final Server server = Server.current;

	// Each command that plugin.yml declares becomes known to the server under its name.
	public JavaPlugin() {
		for(String name : description.getCommands().keySet()) server.commands.put(name, new PluginCommand());
	}

	public PluginDescriptionFile getDescription() { return description; }

	public Server getServer() { return server; }

	public PluginCommand getCommand(String name) { return server.commands.get(name); }

	public void onEnable() {
	}

	public void onDisable() {
	}
}
