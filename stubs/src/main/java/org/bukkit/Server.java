// Stand-in for the Minecraft server and its Bukkit API. It enables the plug-ins in ./plugins, then runs the
// lines "<player> /<command> [args]" read from standard input, or "<command> [args]" as the console; the players
// named in args are operators.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final List<String> ops;
	final Map<String, JavaPlugin> commands = new HashMap<>();
	final Set<String> defaults = new HashSet<>();
	final Map<String, Player> players = new HashMap<>();
	final PluginManager pluginManager = new PluginManager();
	final CommandSender console = new CommandSender("CONSOLE", true, defaults);

	public Server(String... ops) {
		this.ops = List.of(ops);
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		List<JavaPlugin> plugins = new ArrayList<>();
		File folder = new File("plugins");
		for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar")))
			plugins.add(server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()), folder));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			server.run(in.nextLine());
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}

	/** Enables the plug-in whose plugin.yml the loader holds, with its data folder in pluginsFolder. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) yml.get("name"));
		for (String command : ((Map<String, ?>) yml.get("commands")).keySet())
			commands.put(command, plugin);
		((Map<String, Map<String, ?>>) yml.get("permissions")).forEach((permission, values) -> {
			if (Boolean.TRUE.equals(values.get("default")))
				defaults.add(permission);
		});
		plugin.onEnable();
		return plugin;
	}

	/** Runs a line "<player> /<command> [args]" as that player, or "<command> [args]" as the console. */
	public void run(String line) {
		String[] words = line.split(" /", 2);
		if (words.length == 1)
			dispatchCommand(console, line);
		else
			dispatchCommand(players.computeIfAbsent(words[0], name -> new Player(name, ops.contains(name), defaults)), words[1]);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if (plugin == null)
			System.out.println(sender.getName() + " ran /" + commandLine);
		else
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
