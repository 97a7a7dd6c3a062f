// Stand-in for the Bukkit API: who sends a command. Operators have every permission, others the granted ones.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {
	final String name;
	final boolean op;
	final Set<String> granted;

	public CommandSender(String name, boolean op, Set<String> granted) {
		this.name = name;
		this.op = op;
		this.granted = granted;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op || granted.contains(permission);
	}

	public String getName() {
		return name;
	}
}
