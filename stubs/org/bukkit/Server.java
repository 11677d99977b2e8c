// Stand-in of a Minecraft server: reads server.properties, enables the plug-ins on the class path and runs console commands.
package org.bukkit;

import java.io.*;
import java.net.URL;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final Properties properties = new Properties();
	private final List<World> worlds = new ArrayList<>();
	private final PluginManager pluginManager;

	public Server(File folder) throws Exception {
		File file = new File(folder, "server.properties");
		if (file.exists()) try (Reader in = new FileReader(file)) {
			properties.load(in);
		}
		for (String suffix : new String[] {"", "_nether", "_the_end"}) worlds.add(new World(get("level-name", "world") + suffix));
		Bukkit.server = this;
		pluginManager = new PluginManager(folder);
		for (URL pluginYml : Collections.list(Server.class.getClassLoader().getResources("plugin.yml"))) pluginManager.loadPlugin(pluginYml);
	}

	String get(String key, String fallback) { return properties.getProperty(key, fallback); }
	public PluginManager getPluginManager() { return pluginManager; }
	public List<World> getWorlds() { return worlds; }
	public String getName() { return "Server stand-in"; }
	public String getVersion() { return "1.0 (stand-in)"; }
	public String getIp() { return get("server-ip", ""); }
	public int getPort() { return Integer.parseInt(get("server-port", "25565")); }

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "."));
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) { System.out.println(message); }
			public boolean hasPermission(String name) { return true; }
		};
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String line = in.nextLine();
			if (!line.isBlank()) server.getPluginManager().dispatchCommand(console, line);
		}
	}
}
