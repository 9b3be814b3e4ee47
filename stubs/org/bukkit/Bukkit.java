// Server API stand-in.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	static Bukkit server;
	List<World> worlds = new ArrayList<>();
	List<Player> players = new ArrayList<>();
	List<Listener> listeners = new ArrayList<>();
	public JavaPlugin plugin;
	public CommandSender console = System.out::println;
	LinkedHashMap<Runnable, long[]> tasks = new LinkedHashMap<>();
	long ticks;
	public static Bukkit getServer () {
		return server;
	}
	public static void setServer (Bukkit s) {
		server = s;
	}
	public static CommandSender getConsoleSender () {
		return server.console;
	}
	public List<World> getWorlds () {
		return worlds;
	}
	public List<Player> getOnlinePlayers () {
		return players;
	}
	public Bukkit getPluginManager () {
		return this;
	}
	public Bukkit getScheduler () {
		return this;
	}
	public void registerEvents (Listener l, JavaPlugin plugin) {
		listeners.add(l);
	}
	/**
	 * Calls handlers in registration order, ignoring priority and cancellation, unlike Bukkit.
	 */
	public void callEvent (Object ev) throws Exception {
		for (Listener l : listeners) {
			for (Method m : l.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(ev))
					m.invoke(l, ev);
			}
		}
	}
	public void scheduleSyncRepeatingTask (JavaPlugin plugin, Runnable r, long delay, long period) {
		tasks.put(r, new long[] {ticks + delay, period});
	}
	public void scheduleSyncDelayedTask (JavaPlugin plugin, Runnable r, long delay) {
		scheduleSyncRepeatingTask(plugin, r, delay, 0);
	}
	public void tick (int n) {
		for (long end = ticks + n; ticks < end;) {
			ticks++;
			for (Runnable r : new ArrayList<Runnable>(tasks.keySet())) {
				long[] t = tasks.get(r);
				if (t[0] == ticks) {
					r.run();
					if (t[1] == 0)
						tasks.remove(r);
					t[0] += t[1];
				}
			}
		}
	}
	public boolean dispatchCommand (CommandSender sender, String name) {
		// Passes the whole string as label with no arguments; Bukkit splits the command line.
		return plugin.getCommand(name).execute(sender, name, new String[0]);
	}
	public void loadPlugin () throws Exception {
		Properties yml = new Properties();
		yml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).newInstance();
		plugin.onEnable();
	}
}
