package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: a command of plugin.yml, handed to onCommand.
 */
public class Command {
}
