/*
 * A Bukkit plugin that reports server details to whoever runs its command. On enable it merges the
 * bundled config defaults, saves the default config file, registers itself as an event listener
 * and logs its version. The serverstatus command requires the ss.status permission. It routes its
 * first argument to help text, the status report, a version line or the world list, and shows the
 * status when no argument is given. Status and world lines are built from config templates:
 * placeholders are replaced with live server, memory and player values, then & colour codes are
 * translated.
 */
package me.ss;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	String header = ChatColor.GRAY + "-==========[" + ChatColor.YELLOW + "ServerStatus" + ChatColor.GRAY + "]==========-"; 
	public void onEnable() {
		getLogger().info(ChatColor.RED + "-==========[" + ChatColor.YELLOW + "Loading ServerStatus.." + ChatColor.GRAY + "]==========-");
		getLogger().info(ChatColor.GRAY + " > " + ChatColor.YELLOW + "Loading config.yml..");
		// copyDefaults makes keys that exist in the bundled config but are missing from the user's
		// file resolve to the bundled values. saveDefaultConfig writes the bundled file only when
		// no config file exists yet.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		getLogger().info(ChatColor.GRAY + " > " + ChatColor.YELLOW + "Registering listeners..");
		Bukkit.getPluginManager().registerEvents(this, this);
		getLogger().info(ChatColor.GRAY + " > " + ChatColor.YELLOW + "Registering commands..");
		getLogger().info(ChatColor.RED + "-=========[" + ChatColor.GREEN + "Done!" + ChatColor.RED + "]==========-");
		
		// The version is read from the plugin description, found by looking up this plugin under
		// its registered name.
		getLogger().info(ChatColor.RED + "[ServerStatus] " + ChatColor.YELLOW + "v" + Bukkit.getPluginManager().getPlugin("ServerStatus").getDescription().getVersion() + ChatColor.RED + " by [ExampleAuthor]");
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning true in every case means the server never prints its own usage text, even for
		// unknown subcommands.
		if (cmd.getName().equalsIgnoreCase("serverstatus")) {
			if (sender.hasPermission("ss.status")) {
				if (args.length == 0) {
					status(sender);
				}
				if (args.length > 0) {
					if (args[0].equalsIgnoreCase("help")) {
						sender.sendMessage(ChatColor.GRAY + "=============== [ " + ChatColor.YELLOW + "ServerStatus" + ChatColor.GRAY + " ] ===============");
						sender.sendMessage(ChatColor.GRAY + "> " + ChatColor.YELLOW + "/ss help - Show this help message");
						sender.sendMessage(ChatColor.GRAY + "> " + ChatColor.YELLOW + "/ss info | /ss - Show server info");
						sender.sendMessage(ChatColor.GRAY + "> " + ChatColor.YELLOW + "/ss worldlist - Shows list of worlds");
						sender.sendMessage(ChatColor.GRAY + "> " + ChatColor.YELLOW + "/ss version - Show plugin version");
						sender.sendMessage(ChatColor.GRAY + "==============================");
					} else if (args[0].equalsIgnoreCase("info")) {
						status(sender);
					} else if (args[0].equalsIgnoreCase("version")) {
						sender.sendMessage(ChatColor.GREEN + "Running ServerStatus " + ChatColor.YELLOW + Bukkit.getPluginManager().getPlugin("ServerStatus").getDescription().getVersion() + ChatColor.GREEN + " by ExampleAuthor");
					} else if (args[0].equalsIgnoreCase("worldlist")) {
						sender.sendMessage(ChatColor.GRAY + "Worlds:");
						for (World world : Bukkit.getWorlds()) {
							// Each world produces one line from worldlist-format, with
							// <world_name> replaced before & colour codes are translated.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("worldlist-format").replace("<world_name>", world.getName())));
						}
					} else {
						sender.sendMessage(ChatColor.RED + "Incorrect Usage! Run '/ss help' for help");
					}
				}
			} else {
				sender.sendMessage(ChatColor.RED + "No permission!");
			}
		}
		return true;
	}
	
	public void status(CommandSender sender) {
		// Each entry of the message list becomes one chat line, and an absent or empty list sends
		// nothing.
		for (String s : getConfig().getStringList("message")) {
			// Memory figures are bytes divided by 1024 twice, giving whole mebibytes rounded down;
			// for example, 536870912 free bytes shows as 512. Used memory is allocated heap minus
			// free heap, not a share of the maximum.
			String sc = ChatColor.translateAlternateColorCodes('&', s.replace("<server_name>", Bukkit.getServer().getName())
																		.replace("<server_version>", Bukkit.getServer().getVersion())
																		.replace("<server_address>", Bukkit.getServer().getIp())
																		.replace("<server_port>", String.valueOf(Bukkit.getServer().getPort()))
																		.replace("<server_motd>", Bukkit.getMotd())
																		.replace("<server_gamemode_default>", String.valueOf(Bukkit.getDefaultGameMode()))
																		.replace("<server_whitelist>", String.valueOf(Bukkit.hasWhitelist()))
																		.replace("<server_paper>", String.valueOf(this.hasPaper()))
																		.replace("<sever_playercount>", getPlayerCount())
																		.replace("<server_bukkit_version>", String.valueOf(Bukkit.getBukkitVersion()))
																		.replace("<server_ram_free>", String.valueOf(Runtime.getRuntime().freeMemory() / 1024L / 1024L))
																		.replace("<server_ram_used>", String.valueOf((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024L / 1024L))
																		.replace("<server_ram_max>", String.valueOf(Runtime.getRuntime().maxMemory() / 1024L / 1024L))
																		.replace("<server_worlds_size>", String.valueOf(Bukkit.getWorlds().size()))
																		.replace("<server_cpu_available>", String.valueOf(Runtime.getRuntime().availableProcessors())));
			sender.sendMessage(sc);
		}
		
		// The world list is appended only when send-worlds-list is true; a missing key reads as
		// false.
		if (getConfig().getBoolean("send-worlds-list") == true) {
			for (World world : Bukkit.getWorlds()) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("worldlist-format").replace("<world_name>", world.getName())));
			}
		}
	}
	
	public boolean hasPaper() {
		try {
			// Class.forName succeeds only if the named class can be loaded. If it is absent,
			// ClassNotFoundException is thrown and the method returns false.
			Class.forName("com.destroystokyo.paper.PaperConfig");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
	
	public String getPlayerCount() {
		// The full template is chosen only when the online count exactly equals the maximum. For
		// example, 20 of 20 selects playercount.full, while 19 of 20, or any count above the
		// maximum, selects playercount.notfull.
		if (Bukkit.getOnlinePlayers().size() == Bukkit.getMaxPlayers()) {
			// Both branches fill the <server_playercount_max> and <server_playercount_online>
			// placeholders in whichever template is chosen.
			return ChatColor.translateAlternateColorCodes('&', getConfig().getString("playercount.full")).replace("<server_playercount_max>", String.valueOf(Bukkit.getMaxPlayers())).replace("<server_playercount_online>", String.valueOf(Bukkit.getOnlinePlayers().size()));
		} else {
			return ChatColor.translateAlternateColorCodes('&', getConfig().getString("playercount.notfull").replace("<server_playercount_max>", String.valueOf(Bukkit.getMaxPlayers())).replace("<server_playercount_online>", String.valueOf(Bukkit.getOnlinePlayers().size())));
		}
	}
}
