// Stand-in of the Bukkit API's base class of a plug-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;

	public final void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
	}

	/**
	 * Returns a plain java.util.logging logger named after the plug-in here; Bukkit gives a
	 * PluginLogger that prefixes each message with the plug-in name.
	 */
	public Logger getLogger() { return Logger.getLogger(description.getName()); }
	public PluginDescriptionFile getDescription() { return description; }
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public FileConfiguration getConfig() {
		if (config == null) config = new FileConfiguration(configFile, getClass().getResourceAsStream("/config.yml"));
		return config;
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			configFile.getParentFile().mkdirs();
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
