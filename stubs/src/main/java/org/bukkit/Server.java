// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {

	// The server that plug-ins are created against: the last one made.
	public static Server current;

	public final List<World> worlds = new ArrayList<>();
	public final List<ShapedRecipe> recipes = new ArrayList<>();
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("CONSOLE");

	public Server() {
		console.permissions.add("*");
		current = this;
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public CommandSender getConsoleSender() { return console; }

	/**
	 * Bukkit returns an unmodifiable view; this is the live list.
	 */
	public List<Player> getOnlinePlayers() { return players; }

	/**
	 * Exact, case-sensitive names only; Bukkit's getPlayer also matches ignoring case and by
	 * prefix.
	 */
	public Player getPlayer(String name) {
		return players.stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
	}

	public void addRecipe(ShapedRecipe recipe) {
		recipes.add(recipe);
	}

	public World addWorld() {
		World world = new World();
		worlds.add(world);
		return world;
	}

	public Player join(String name, Location location) {
		Player player = location.getWorld().add(new Player(name, location));
		players.add(player);
		return player;
	}

	// Runs line, without its slash, as the command its first word names.
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = commands.get(words[0]);
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	// One tick: the tasks run, then every live entity moves by its velocity.
	public void tick() {
		for(BukkitRunnable task : new ArrayList<>(tasks)) {
			if(!task.isCancelled()) task.tick();
		}
		tasks.removeIf(BukkitRunnable::isCancelled);
		for(World world : worlds) {
			for(Entity entity : world.getEntities()) entity.move();
		}
	}
}
