package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit API: a player who types commands.
 */
public interface Player extends CommandSender {

	boolean isOp();

	boolean hasPermission(String node);
}
