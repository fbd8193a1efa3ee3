/*
 * A Bukkit plugin that answers one chat command by reading rank names, color codes and member
 * lists from the plugin configuration and sending them back as colored lines. Enabling and
 * disabling only print a status line through the static pluginInfo helper. The command handler
 * first checks player senders for a permission, then branches on the arguments: no argument lists
 * every rank with its members, "ranks" lists names only, "help" prints usage, and a rank name
 * lists that rank's members. Ranks are read from the keys Rank1 through Rank10 in that order, and
 * each full listing stops at the first rank key that is not set.
 */
package me.Brameno.Staff;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class; the server instantiates it and calls onEnable, onDisable and onCommand on it.
 */
public class Staff extends JavaPlugin {

	@Override
	public void onDisable() {
		pluginInfo("Disabled.");
	}

	@Override
	public void onEnable() {
		pluginInfo("Enabled.");
	}

	/**
	 * Static, so it can be called without a plugin instance. It writes to standard output rather
	 * than the plugin logger, and the version text is fixed inside the method, so
	 * pluginInfo("Enabled.") prints "Staff Plugin 3.2 Enabled.".
	 */
	public static void pluginInfo(String message) {
		
		String version = "3.2";
		System.out.println("Staff Plugin " + version + " " + message);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args)
	{
		// Only players go through the permission gate; the console and other non-player senders
		// skip it and always reach the command logic.
		if ((sender instanceof Player)) {
			if (!permCheck((Player) sender, "staff.staff")) {
				sender.sendMessage(ChatColor.RED + "You do not have access to that command.");
				return true;
			}
		}
		// The label is the name or alias the sender typed, compared case-insensitively; any other
		// label falls through to the final return without sending anything.
		if (commandlabel.equalsIgnoreCase("staff"))
		{
			if (args.length == 0) {
				// Each line is "§", then the RankNColor value as the color code, then the rank
				// name, then the members, which are read from a key named after the rank itself
				// with "&" turned into "§". For example Rank1 = "Admin", Rank1Color = "c" and
				// Admin = "&aSteve, Bob" gives "§cAdmin: §aSteve, Bob"; with no Admin key the ""
				// default leaves just "§cAdmin: ".
				sender.sendMessage("§" + getConfig().getString("Rank1Color") + getConfig().getString("Rank1") + ": " + getConfig().getString(getConfig().getString("Rank1"), "").replaceAll("&", "§"));
				// Listing stops at the first unset rank key, so later keys are ignored even when
				// set: with Rank1 to Rank3 and Rank5 set, only three lines are sent.
				if(getConfig().getString("Rank2") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank2Color") + getConfig().getString("Rank2") + ": " + getConfig().getString(getConfig().getString("Rank2"), "").replaceAll("&", "§"));
				if(getConfig().getString("Rank3") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank3Color") + getConfig().getString("Rank3") + ": " + getConfig().getString(getConfig().getString("Rank3"), "").replaceAll("&", "§"));
				if(getConfig().getString("Rank4") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank4Color") + getConfig().getString("Rank4") + ": " + getConfig().getString(getConfig().getString("Rank4"), "").replaceAll("&", "§"));
				if(getConfig().getString("Rank5") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank5Color") + getConfig().getString("Rank5") + ": " + getConfig().getString(getConfig().getString("Rank5"), "").replaceAll("&", "§"));
				if(getConfig().getString("Rank6") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank6Color") + getConfig().getString("Rank6") + ": " + getConfig().getString(getConfig().getString("Rank6"), "").replaceAll("&", "§"));
				if(getConfig().getString("Rank7") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank7Color") + getConfig().getString("Rank7") + ": " + getConfig().getString(getConfig().getString("Rank7"), "").replaceAll("&", "§"));
				if(getConfig().getString("Rank8") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank8Color") + getConfig().getString("Rank8") + ": " + getConfig().getString(getConfig().getString("Rank8"), "").replaceAll("&", "§"));
				if(getConfig().getString("Rank9") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank9Color") + getConfig().getString("Rank9") + ": " + getConfig().getString(getConfig().getString("Rank9"), "").replaceAll("&", "§"));		
				if(getConfig().getString("Rank10") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank10Color") + getConfig().getString("Rank10") + ": " + getConfig().getString(getConfig().getString("Rank10"), "").replaceAll("&", "§"));
				return true;
			}
			
			// Same order and stop rule as the full listing, but only the colored rank names,
			// without member lists.
			if (args[0].equalsIgnoreCase("ranks")) {
				sender.sendMessage("§" + getConfig().getString("Rank1Color") + getConfig().getString("Rank1"));
				if(getConfig().getString("Rank2") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank2Color") + getConfig().getString("Rank2"));
				if(getConfig().getString("Rank3") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank3Color") + getConfig().getString("Rank3"));		
				if(getConfig().getString("Rank4") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank4Color") + getConfig().getString("Rank4"));		
				if(getConfig().getString("Rank5") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank5Color") + getConfig().getString("Rank5"));		
				if(getConfig().getString("Rank6") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank6Color") + getConfig().getString("Rank6"));		
				if(getConfig().getString("Rank7") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank7Color") + getConfig().getString("Rank7"));		
				if(getConfig().getString("Rank8") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank8Color") + getConfig().getString("Rank8"));		
				if(getConfig().getString("Rank9") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank9Color") + getConfig().getString("Rank9"));		
				if(getConfig().getString("Rank10") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank10Color") + getConfig().getString("Rank10"));
				return true;
			}
			// Usage text only; it is sent regardless of which ranks are configured.
			if (args[0].equalsIgnoreCase("help")) {
				sender.sendMessage(ChatColor.GOLD + "/staff " + ChatColor.WHITE + "- lists all the staff");
				sender.sendMessage(ChatColor.GOLD + "/staff <rank> " + ChatColor.WHITE + "- lists players in a specific rank");
				sender.sendMessage(ChatColor.GOLD + "/staff ranks " + ChatColor.WHITE + "- lists all the ranks");
				return true;
			}
			
			// Rank names are matched case-insensitively in order from Rank1 to Rank10, and the
			// first match wins, so if two keys hold the same name only the lower-numbered one ever
			// answers. An unset key yields null, and equalsIgnoreCase(null) is false, so missing
			// ranks never match.
			if (args[0].equalsIgnoreCase(getConfig().getString("Rank1"))) {
				sender.sendMessage("§" + getConfig().getString("Rank1Color") + getConfig().getString("Rank1") + ": " + getConfig().getString(getConfig().getString("Rank1"), "").replaceAll("&", "§"));
				return true;
			}
				
			if (args[0].equalsIgnoreCase(getConfig().getString("Rank2"))) {
				sender.sendMessage("§" + getConfig().getString("Rank2Color") + getConfig().getString("Rank2") + ": " + getConfig().getString(getConfig().getString("Rank2"), "").replaceAll("&", "§"));
				return true;
			}
				
			if (args[0].equalsIgnoreCase(getConfig().getString("Rank3"))) {
				sender.sendMessage("§" + getConfig().getString("Rank3Color") + getConfig().getString("Rank3") + ": " + getConfig().getString(getConfig().getString("Rank3"), "").replaceAll("&", "§"));
				return true;
			}
				
			if (args[0].equalsIgnoreCase(getConfig().getString("Rank4"))) {
				sender.sendMessage("§" + getConfig().getString("Rank4Color") + getConfig().getString("Rank4") + ": " + getConfig().getString(getConfig().getString("Rank4"), "").replaceAll("&", "§"));		
				return true;
			}
				
			if (args[0].equalsIgnoreCase(getConfig().getString("Rank5"))) {
				sender.sendMessage("§" + getConfig().getString("Rank5Color") + getConfig().getString("Rank5") + ": " + getConfig().getString(getConfig().getString("Rank5"), "").replaceAll("&", "§"));
				return true;
			}
				
			if (args[0].equalsIgnoreCase(getConfig().getString("Rank6"))) {
				sender.sendMessage("§" + getConfig().getString("Rank6Color") + getConfig().getString("Rank6") + ": " + getConfig().getString(getConfig().getString("Rank6"), "").replaceAll("&", "§"));
				return true;
			}
				
			if (args[0].equalsIgnoreCase(getConfig().getString("Rank7"))) {
				sender.sendMessage("§" + getConfig().getString("Rank7Color") + getConfig().getString("Rank7") + ": " + getConfig().getString(getConfig().getString("Rank7"), "").replaceAll("&", "§"));
				return true;
			}
				
			if (args[0].equalsIgnoreCase(getConfig().getString("Rank8"))) {
				sender.sendMessage("§" + getConfig().getString("Rank8Color") + getConfig().getString("Rank8") + ": " + getConfig().getString(getConfig().getString("Rank8"), "").replaceAll("&", "§"));
				return true;
			}
				
			if (args[0].equalsIgnoreCase(getConfig().getString("Rank9"))) {
				sender.sendMessage("§" + getConfig().getString("Rank9Color") + getConfig().getString("Rank9") + ": " + getConfig().getString(getConfig().getString("Rank9")).replaceAll("&", "§"));		
				return true;
			}
				
			if (args[0].equalsIgnoreCase(getConfig().getString("Rank10"))) {
				sender.sendMessage("§" + getConfig().getString("Rank10Color") + getConfig().getString("Rank10") + ": " + getConfig().getString(getConfig().getString("Rank10")).replaceAll("&", "§"));
				return true;
			}
			
			// Reached when a single argument matched no keyword or rank name: an error header is
			// sent, followed by the same name list as "ranks". If all ten ranks are listed,
			// control falls past the next check, which is false for one argument, to the final
			// return.
			if (args.length == 1) {
				sender.sendMessage(ChatColor.RED + "Error: Rank does not exist. The Ranks are:");
				sender.sendMessage("§" + getConfig().getString("Rank1Color") + getConfig().getString("Rank1"));
				if(getConfig().getString("Rank2") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank2Color") + getConfig().getString("Rank2"));
				if(getConfig().getString("Rank3") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank3Color") + getConfig().getString("Rank3"));		
				if(getConfig().getString("Rank4") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank4Color") + getConfig().getString("Rank4"));		
				if(getConfig().getString("Rank5") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank5Color") + getConfig().getString("Rank5"));		
				if(getConfig().getString("Rank6") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank6Color") + getConfig().getString("Rank6"));		
				if(getConfig().getString("Rank7") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank7Color") + getConfig().getString("Rank7"));		
				if(getConfig().getString("Rank8") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank8Color") + getConfig().getString("Rank8"));		
				if(getConfig().getString("Rank9") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank9Color") + getConfig().getString("Rank9"));		
				if(getConfig().getString("Rank10") == null) { return true; }
				sender.sendMessage("§" + getConfig().getString("Rank10Color") + getConfig().getString("Rank10"));
			}
			
			// Only reached when the first argument is not a keyword or rank name; "/staff ranks
			// extra" or "/staff help x" are still answered by the earlier branches, since they
			// read only args[0].
			if (args.length > 1) {
				sender.sendMessage(ChatColor.RED + "Error: Too many arguments.");
				return true;
			}
		}
		// Returning true in every path means Bukkit never shows the command's usage message from
		// plugin.yml.
		return true;
	}
	
	/**
	 * Operators pass without any permission lookup; anyone else passes only when they hold the
	 * given node, so a non-operator without "staff.staff" gets false and the caller sends the
	 * access-denied message.
	 */
	public boolean permCheck(Player player, String perms) {
		if (!player.isOp()) {
	        if (!player.hasPermission(perms)) {
	            return false;
	        }
		}
		
		return true;
	}
}
