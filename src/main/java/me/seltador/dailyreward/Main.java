/*
 * A Bukkit plugin handling two commands: "dailyrewards" lets holders of the configured admin
 * permission reload the config or clear a name's cooldown, and "daily" grants a reward by running
 * up to ten configured console commands. The two commands share the in-memory cooldowns map, which
 * "daily" fills with claim times and "reset" clears; nothing here saves it, so it starts empty on
 * each instance. Each reply is the config prefix plus a message text, with %player% replaced and &
 * turned into §.
 */
package me.seltador.dailyreward;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin  implements Listener {
	
	/**
	 * Keys are the exact, case-sensitive sender names; values are System.currentTimeMillis() at
	 * the last successful claim.
	 */
	public HashMap<String, Long> cooldowns = new HashMap<String, Long>();
	
	@Override
	public void onEnable() {
		// Writes the bundled config only if none exists on disk, so the getString lookups below
		// find their keys.
		saveDefaultConfig();
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable() {
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender,Command cmd,String label, String[] args){
		// Null when the console runs a command; the "daily" branch needs a non-null player.
		Player p = sender instanceof Player ? (Player)sender : null;
		   	if(cmd.getName().equalsIgnoreCase("dailyrewards")) {
		   		if(args.length == 0) {
				sender.sendMessage(getConfig().getString("prefix").replace("&", "§") + getConfig().getString("messages.incorrect-usage").replaceAll("%player%",sender.getName()).replace("&", "§"));
				return true;
		   	} else {
		   	// Permission is checked before the subcommand is read, so a sender without it gets
		   	// only the no-permission reply, whatever the arguments.
		   	if(sender.hasPermission(getConfig().getString("permissions.admin-permission"))) {
		   		// With extra arguments, reload sends the usage reply and falls through to the
		   		// reset check, which does not match "reload", so control reaches the final return.
		   		if(args[0].equalsIgnoreCase("reload")) {
		   			if(args.length == 1) {
		   				// This reply is built before the reload, so it uses the old message text.
		   				sender.sendMessage(getConfig().getString("prefix").replace("&", "§") + getConfig().getString("messages.success-reload").replaceAll("%player%",sender.getName()).replace("&", "§"));
		   				// Recreates a deleted config file before reloadConfig rereads it from
		   				// disk.
		   				saveDefaultConfig();
		   				reloadConfig();
		   				return true;
		   			} else {
		   				sender.sendMessage(getConfig().getString("prefix").replace("&", "§") + getConfig().getString("messages.incorrect-usage").replaceAll("%player%",sender.getName()).replace("&", "§"));
		   			}
		   	}
	   	if(args[0].equalsIgnoreCase("reset")) {
	   			if(args.length == 2) {
	   				// When this lookup returns null, the raw argument is used as the key, and it
	   				// only matches if typed with the stored name's exact case.
	   				Player target = Bukkit.getPlayer(args[1]);
		   			sender.sendMessage(getConfig().getString("prefix").replace("&", "§") + getConfig().getString("messages.success-reset").replaceAll("%player%",sender.getName()).replace("&", "§"));
		   			cooldowns.remove(target == null ? args[1] : target.getName());
		   		 } else {
		   		   	sender.sendMessage(getConfig().getString("prefix").replace("&", "§") + getConfig().getString("messages.incorrect-usage").replaceAll("%player%",sender.getName()).replace("&", "§"));
		   	    	}
		   	     } 
		   	} else {
		   	sender.sendMessage(getConfig().getString("prefix").replace("&", "§") + getConfig().getString("messages.no-permission").replaceAll("%player%",sender.getName()).replace("&", "§"));
		   	return true;
		   }
	   	}
	}
	if(cmd.getName().equalsIgnoreCase("daily")) {
		if(p != null && p.hasPermission(getConfig().getString("permissions.player-permission"))) {
		// The cooldown length is in seconds.
		final int cooldownTime = getConfig().getInt("daily-time");
		if (cooldowns.containsKey(sender.getName())) {
			// Milliseconds are truncated to seconds before comparing. For example, with a claim at
			// 1,000,000 ms, a cooldown of 86400 and a current time of 50,000,000 ms: 1000 + 86400
			// - 50000 = 37400 seconds left.
			long secondsLeft = ((cooldowns.get(sender.getName())/1000)+cooldownTime)-(System.currentTimeMillis()/1000);
			if(secondsLeft>0) {
				// Still cooling down
				sender.sendMessage(getConfig().getString("prefix").replace("&", "§") + getConfig().getString("messages.already-claimed").replaceAll("%player%",p.getPlayer().getName()).replace("&", "§"));
				return true;
			} 
		}
		// No cooldown found or cooldown has expired, save new cooldown
		cooldowns.put(sender.getName(), System.currentTimeMillis());
			
		// Each of the ten slots runs only when its enable value reads as the exact string "true".
		// Its command runs as the console, with %player% replaced by the claimer's name.
		if ("true".equals(getConfig().getString("commands.dailyreward-enable1"))) {
		getServer().dispatchCommand(getServer().getConsoleSender(), getConfig().getString("commands.dailyreward-command1").replaceAll("%player%", p.getPlayer().getName()));
		}
		if ("true".equals(getConfig().getString("commands.dailyreward-enable2"))) {
		    getServer().dispatchCommand(getServer().getConsoleSender(), getConfig().getString("commands.dailyreward-command2").replaceAll("%player%", p.getPlayer().getName()));
		}
		if ("true".equals(getConfig().getString("commands.dailyreward-enable3"))) {
		    getServer().dispatchCommand(getServer().getConsoleSender(), getConfig().getString("commands.dailyreward-command3").replaceAll("%player%", p.getPlayer().getName()));
		}
		if ("true".equals(getConfig().getString("commands.dailyreward-enable4"))) {
		    getServer().dispatchCommand(getServer().getConsoleSender(), getConfig().getString("commands.dailyreward-command4").replaceAll("%player%", p.getPlayer().getName()));
		}
		if ("true".equals(getConfig().getString("commands.dailyreward-enable5"))) {
		    getServer().dispatchCommand(getServer().getConsoleSender(), getConfig().getString("commands.dailyreward-command5").replaceAll("%player%", p.getPlayer().getName()));
		}
		if ("true".equals(getConfig().getString("commands.dailyreward-enable6"))) {
		    getServer().dispatchCommand(getServer().getConsoleSender(), getConfig().getString("commands.dailyreward-command6").replaceAll("%player%", p.getPlayer().getName()));
		}
		if ("true".equals(getConfig().getString("commands.dailyreward-enable7"))) {
		    getServer().dispatchCommand(getServer().getConsoleSender(), getConfig().getString("commands.dailyreward-command7").replaceAll("%player%", p.getPlayer().getName()));
		}
		if ("true".equals(getConfig().getString("commands.dailyreward-enable8"))) {
		    getServer().dispatchCommand(getServer().getConsoleSender(), getConfig().getString("commands.dailyreward-command8").replaceAll("%player%", p.getPlayer().getName()));
		}
		if ("true".equals(getConfig().getString("commands.dailyreward-enable9"))) {
		    getServer().dispatchCommand(getServer().getConsoleSender(), getConfig().getString("commands.dailyreward-command9").replaceAll("%player%", p.getPlayer().getName()));
		   	}
		if ("true".equals(getConfig().getString("commands.dailyreward-enable10"))) {
			getServer().dispatchCommand(getServer().getConsoleSender(), getConfig().getString("commands.dailyreward-command10").replaceAll("%player%", p.getPlayer().getName()));
			}	
	   		// This confirmation is sent after every enabled command has been dispatched.
	   		p.sendMessage(getConfig().getString("prefix").replace("&", "§") + getConfig().getString("messages.successful-claimed").replaceAll("%player%",p.getPlayer().getName()).replace("&", "§"));
	    	} else {
	        // The console reaches this branch too, since p is null for it.
	        sender.sendMessage(getConfig().getString("prefix").replace("&", "§") + getConfig().getString("messages.no-permission").replaceAll("%player%",sender.getName()).replace("&", "§"));
		   	}
	   }
	 // Every path ends in true, so Bukkit never prints the command's usage text.
	 return true;
   }
}
