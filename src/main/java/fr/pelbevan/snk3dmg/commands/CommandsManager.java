package fr.pelbevan.snk3dmg.commands;

import fr.pelbevan.snk3dmg.Help;
import fr.pelbevan.snk3dmg.Main;
import fr.pelbevan.snk3dmg.manager.CraftingManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandsManager implements CommandExecutor, TabCompleter {

	private Main main;
	// Each item is named by the suffix of its recipe key in CraftingManager.
	private static final Map<String, ItemStack> ITEMS = new LinkedHashMap<String, ItemStack>();
	static {
		ITEMS.put("gear", CraftingManager.GEAR);
		ITEMS.put("anti_personnel", CraftingManager.ANTI);
		ITEMS.put("gun", CraftingManager.GUN);
	}

	public CommandsManager(Main main) {
		this.main = main;
	}

	// Every reply goes through main.help, and what it returns is returned.
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Help help = main.help;
		
		if(args.length == 0 || (args.length == 1 && args[0].equals("help"))) { return help.getHelp(sender, null, true); }
		if(args.length == 2 && args[0].equals("help")) { return help.getHelp(sender, args[1], true); }
		if(args.length < 2 || args.length > 3 || !args[0].equals("give")) { return help.COMMAND_ERROR(sender); }
		
		// /snk give <item> [player]: with no player named, the sender receives the item.
		if(!sender.hasPermission("snk3dmg.give")) { return help.NO_PERMISSION(sender); }
		ItemStack item = ITEMS.get(args[1]);
		if(item == null) { return help.UNKNOWN_ITEM(sender, args[1]); }
		if(args.length == 2 && !(sender instanceof Player)) { return help.NOT_A_PLAYER(sender); }
		Player p = args.length == 3 ? main.getServer().getPlayer(args[2]) : (Player) sender;
		if(p == null) { return help.UNKNOWN_PLAYER(sender, args[2]); }
		
		p.getInventory().addItem(item);
		return p == sender ? help.GIVE_THEMSELVES(sender, args[1]) : help.GIVE_OTHER(sender, p, args[1]);
	}

	// Offers the sub-commands, then after give the items and the online players, that start with
	// what is typed.
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		List<String> names = new ArrayList<String>();
		
		if(args.length == 1) { names.add("help"); names.add("give"); }
		else if(args.length == 2 && args[0].equals("give")) { names.addAll(ITEMS.keySet()); }
		else if(args.length == 3 && args[0].equals("give")) {
			for(Player p : main.getServer().getOnlinePlayers()) { names.add(p.getName()); }
		}
		
		names.removeIf(name -> !name.startsWith(args[args.length - 1]));
		return names;
	}
}
