// Stand-in of a plug-in's plugin.yml, as read by the server.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
	final Map<String, Object> yml;

	PluginDescriptionFile(Map<String, Object> yml) { this.yml = yml; }
	public String getName() { return String.valueOf(yml.get("name")); }
	public String getVersion() { return String.valueOf(yml.get("version")); }
}
