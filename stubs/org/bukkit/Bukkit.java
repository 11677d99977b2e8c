// Stand-in of the Bukkit API's static access to the running server.
package org.bukkit;

import java.util.*;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	public static PluginManager getPluginManager() { return server.pluginManager; }
	public static List<World> getWorlds() { return server.worlds; }
	public static String getMotd() { return server.get("motd", "A Minecraft Server"); }
	public static GameMode getDefaultGameMode() { return GameMode.valueOf(server.get("gamemode", "survival").toUpperCase()); }
	public static boolean hasWhitelist() { return Boolean.parseBoolean(server.get("white-list", "false")); }
	// Nobody can connect to the stand-in.
	public static Collection<?> getOnlinePlayers() { return List.of(); }
	public static int getMaxPlayers() { return Integer.parseInt(server.get("max-players", "20")); }
	/**
	 * Gives Server.getVersion's string in this stub, whereas Bukkit's getBukkitVersion returns a
	 * different string from getVersion.
	 */
	public static String getBukkitVersion() { return server.getVersion(); }
}
