// Stand-in of a Minecraft server: reads server.properties, enables plug-ins, runs console commands.
package org.bukkit;

import java.io.*;
import java.net.URL;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final Properties properties = new Properties();
	final List<World> worlds = new ArrayList<>();
	final PluginManager pluginManager;

	public Server(File folder) throws Exception {
		File file = new File(folder, "server.properties");
		if (file.exists()) try (Reader in = new FileReader(file)) {
			properties.load(in);
		}
		for (String suffix : List.of("", "_nether", "_the_end")) worlds.add(new World(get("level-name", "world") + suffix));
		Bukkit.server = this;
		pluginManager = new PluginManager(folder);
		// Here every plugin.yml on the class path is loaded and enabled during construction;
		// Bukkit loads plug-in jars from the plugins folder.
		for (URL pluginYml : Collections.list(Server.class.getClassLoader().getResources("plugin.yml"))) pluginManager.loadPlugin(pluginYml);
	}

	String get(String key, String fallback) { return properties.getProperty(key, fallback); }
	public String getName() { return "Stand-in"; }
	public String getVersion() { return "1.0 (stand-in)"; }
	public String getIp() { return get("server-ip", ""); }
	public int getPort() { return Integer.parseInt(get("server-port", "25565")); }

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) { System.out.println(message); }
			public boolean hasPermission(String name) { return true; }
		};
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			server.pluginManager.dispatchCommand(console, in.nextLine());
		}
	}
}
