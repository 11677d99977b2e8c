// Stand-in of the Bukkit API's chat colours.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), YELLOW('e'), RED('c'), GREEN('a');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00A7" + code; }

	/**
	 * Keeps the code letter's case in this stub; Bukkit lowercases it.
	 */
	public static String translateAlternateColorCodes(char alt, String text) {
		return text.replaceAll("\\Q" + alt + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00A7");
	}
}
