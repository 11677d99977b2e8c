// Stand-in of the plug-in manager: loads plug-ins from plugin.yml and dispatches commands.
package org.bukkit.plugin;

import java.io.*;
import java.net.URL;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final File folder;

	public PluginManager(File folder) { this.folder = folder; }

	public void loadPlugin(URL pluginYml) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = pluginYml.openStream()) {
			description = new PluginDescriptionFile(new Yaml().load(in));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(folder, "plugins/" + description.getName()));
		plugins.put(description.getName(), plugin);
		plugin.onEnable();
	}

	public JavaPlugin getPlugin(String name) { return plugins.get(name); }

	// The stand-in fires no event.
	public void registerEvents(Listener listener, JavaPlugin plugin) {}

	/**
	 * Bukkit's server, not its plug-in manager, dispatches commands, checking any permission set
	 * in plugin.yml and sending the usage text when onCommand returns false; this stub does
	 * neither.
	 */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		for (JavaPlugin plugin : plugins.values()) {
			for (Map.Entry<?, ?> command : ((Map<?, ?>) plugin.getDescription().yml.get("commands")).entrySet()) {
				Object aliases = ((Map<?, ?>) command.getValue()).get("aliases");
				if (command.getKey().toString().equalsIgnoreCase(words[0]) || aliases instanceof List<?> list && list.stream().anyMatch(alias -> alias.toString().equalsIgnoreCase(words[0]))) {
					return plugin.onCommand(sender, new Command(command.getKey().toString()), words[0], Arrays.copyOfRange(words, 1, words.length));
				}
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
		return false;
	}
}
