// Stand-in for the Bukkit API: a player.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public Player(String name, boolean op, Set<String> granted) {
		super(name, op, granted);
	}

	public Player getPlayer() {
		return this;
	}
}
