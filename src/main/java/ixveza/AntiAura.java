/*
 * Enables the plugin: stores itself as the shared instance, binds the averbose command to its
 * executor, keeps the server's online-player collection and calls
 * ChunkSnapshotHolder.getChunkSnapshot for each world.
 */
package ixveza;

import ixveza.antiaura.initiation.PlayerManager;
import ixveza.checks.movement.util.ChunkSnapshotHolder;
import ixveza.commands.CommandAVerbose;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiAura extends JavaPlugin {
	
	public static AntiAura instance;
	
	@Override
	public void onEnable () {
		instance = this;
		getCommand("averbose").setExecutor(new CommandAVerbose());
		PlayerManager.onlinePlayers = Bukkit.getServer().getOnlinePlayers();
		for (World w : Bukkit.getServer().getWorlds()) {
			ChunkSnapshotHolder.getChunkSnapshot(w);
		}
	}
}
