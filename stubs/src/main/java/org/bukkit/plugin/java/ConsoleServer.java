package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server: loads one plug-in as a server does and types console lines into
 * it. Usage: java -jar staff-stubs-1.jar <plug-in jar> [player [op|node]...]
 */
public class ConsoleServer {

	// The console passes every check; what it is sent is printed
	public static final CommandSender CONSOLE = message -> System.out.println(message);

	private final JavaPlugin plugin;
	private final Map<?, ?> commands;

	// Reads plugin.yml from the plug-in jar or classes folder, creates its main class and enables it
	public ConsoleServer(File pluginFile, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, getClass().getClassLoader());
		Map<?, ?> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		plugin.onEnable();
	}

	// A player who is an operator when the nodes hold "op", and holds the other nodes
	public static Player player(List<String> nodes) {
		return new Player() {
			public void sendMessage(String message) {
				System.out.println(message);
			}

			public boolean isOp() {
				return nodes.contains("op");
			}

			public boolean hasPermission(String node) {
				return nodes.contains(node);
			}
		};
	}

	// Hands one typed line to the plug-in when its first word names a command of plugin.yml
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		if (commands.keySet().stream().anyMatch(name -> words[0].equalsIgnoreCase(name.toString()))) {
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	// Loads the plug-in with its data folder under ./plugins, then types standard input until "stop"
	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File(args[0]), new File("plugins"));
		CommandSender sender = args.length > 1 ? player(Arrays.asList(args).subList(2, args.length)) : CONSOLE;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equalsIgnoreCase("stop");) {
			server.dispatch(sender, line);
		}
		server.stop();
	}
}
