package org.bukkit;

/**
 * Stand-in for the Bukkit API: the chat colours the plug-in uses, each read as "§" and its code.
 */
public enum ChatColor {
	RED('c'), GOLD('6'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
