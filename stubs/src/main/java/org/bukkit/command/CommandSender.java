// Stand-in for the Bukkit server API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommandSender {

	private final String name;
	// What this sender was sent, in order.
	public final List<String> messages = new ArrayList<>();
	// "*" holds every permission, as the console does.
	public final Set<String> permissions = new HashSet<>();

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() { return name; }

	public void sendMessage(String message) { messages.add(message); }

	public boolean hasPermission(String permission) {
		return permissions.contains(permission) || permissions.contains("*");
	}
}
