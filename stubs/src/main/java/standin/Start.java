// Stand-in for the Bukkit server, not the real server (see README): it loads the plug-in that
// plugin.yml names, with one world and the players named on the command line, runs each line of
// standard input as a console command, prints what every sender is sent, and disables the plug-in
// at the end of input.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Start {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		World world = server.addWorld();
		for(String name : args) server.join(name, new Location(world, 0, 64, 0, new Vector(1, 0, 0)));
		String main = new PluginDescriptionFile(Start.class.getClassLoader().getResourceAsStream("plugin.yml")).getMain();
		JavaPlugin plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null; ) {
			server.dispatchCommand(server.getConsoleSender(), line);
			List<CommandSender> senders = new ArrayList<>(server.getOnlinePlayers());
			senders.add(0, server.getConsoleSender());
			for(CommandSender sender : senders) {
				// Colour codes are dropped, as a console shows them.
				for(String message : sender.messages) System.out.println(sender.getName() + ": " + message.replaceAll("§.", ""));
				sender.messages.clear();
			}
		}
		plugin.onDisable();
	}
}
