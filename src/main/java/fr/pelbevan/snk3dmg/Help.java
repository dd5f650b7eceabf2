/*
 * Builds the plugin's chat replies: a help listing that needs the snk3dmg.help permission, plus
 * one-line helpers for errors and give confirmations, each starting with the coloured plugin tag.
 * Every helper sends its text and returns a boolean that a command handler can hand back as its
 * own result. COMMAND_ERROR chains into the general help listing.
 */
package fr.pelbevan.snk3dmg;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Help {

	public Main main;
	public String prefix;
	
	public Help(Main main) {
		this.main = main;
		
		prefix = "§6[§e3DManeuverGear§6]§r ";
	}

	public boolean getHelp(CommandSender sender, String cmd, boolean r) {
		
		if(!sender.hasPermission("snk3dmg.help")) { return NO_PERMISSION(sender); }

		// Slot 0 is never filled because len starts at 1, and the print loop below also starts at
		// 1 and skips null slots, so up to 11 lines fit.
		String[] helps = new String[12]; int len = 1;
		
		// A non-null cmd that does not contain "give" prints nothing; only a null cmd gives the
		// general list.
		if(cmd != null) {
			if(cmd.contains("give")) {
				helps[len++] = prefix + "§9commande: give";
				helps[len++] = "§d/snk give <nom_de_l'item> <nom_du_joueur_cible>";
				helps[len++] = "§7Permet de se give un item du plugin";
            }
		}
		
		else {
			helps[len++] = prefix + "§9commandes:";
			helps[len++] = "§d/snk give <item> <joueur> §8- §7Permet de se give";
		}
		
		for(int i = 1; i < helps.length; i++) {
			if(helps[i] != null) {
				sender.sendMessage(helps[i]);
			}
		}
		
		// Returns the caller's flag rather than a success value; COMMAND_ERROR passes false.
		return r;
	}
	
	public boolean NOT_A_PLAYER(CommandSender s) {
		s.sendMessage(prefix + "§cVous devez être un joueur pour faire cela"); return false;
	}
	
	public boolean NO_PERMISSION(CommandSender s) {
		s.sendMessage(prefix + "§cVous n'avez pas la permission de faire cela"); return false;
	}
	
	public boolean COMMAND_ERROR(CommandSender s) {
		s.sendMessage(prefix + "§cLa commande est incorrecte");
		return getHelp(s, null, false);
	}
	
	public boolean UNKNOWN_PLAYER(CommandSender s, String player) {
		s.sendMessage(prefix + "§cLe joueur " + player + " est introuvable");
		return false;
	}
	
	public boolean UNKNOWN_ITEM(CommandSender s, String item) {
		s.sendMessage(prefix + "§cL'item " + item + " n'éxiste pas");
		return false;
	}
	
	public boolean GIVE_THEMSELVES(CommandSender s, String item) {
		s.sendMessage(prefix + "§aVous vous êtes donnés un §b" + item);
		return true;
	}
	
	public boolean GIVE_OTHER(CommandSender s, Player p, String item) {
		s.sendMessage(prefix + "§aVous avez donné un §b" + item + " §aà §b" + p.getName());
		p.sendMessage(prefix + "§b" + s.getName() + " §avous a donné un §b" + item);
		return true;
	}
}
