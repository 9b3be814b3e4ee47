/*
 * Each run flips the static NOTIFY_CONSOLE flag, which starts false so the first run turns it on,
 * then tells the sender the new state and returns true.
 */
package ixveza.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandAVerbose implements CommandExecutor {
	
	public static boolean NOTIFY_CONSOLE;
	
	@Override
	public boolean onCommand (CommandSender sender, Command cmd, String label, String[] args) {
		NOTIFY_CONSOLE = !NOTIFY_CONSOLE;
		sender.sendMessage("Console notifications " + (NOTIFY_CONSOLE ? "on" : "off"));
		return true;
	}
}
