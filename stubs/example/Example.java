// Plays the server's part on the stand-in.
package example;

import ixveza.checks.movement.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.world.*;

public class Example {
	
	public static Bukkit server;
	public static World w;
	public static Player p;
	public static ChunkSnapshotHolder h;
	
	public static void start () throws Exception {
		server = new Bukkit();
		Bukkit.setServer(server);
		w = new World("world");
		server.getWorlds().add(w);
		w.getBlockAt(-1, 63, -16).setType(Material.WOOL, 14);
		server.loadPlugin();
		h = ChunkSnapshotHolder.holders.get(w);
		p = new Player(new Location(w, 0.5, 64, 0.5));
		server.getOnlinePlayers().add(p);
	}
	
	public static String at (double x, double y, double z) {
		GroundChecker.AABlockData dat = h.asyncGetBlockAndMatAt(p, new Location(w, x, y, z));
		return dat == null ? null : dat.getMaterial() + " " + dat.getData() + (dat.isTemporaryBlock ? " new" : "");
	}
	
	public static void main (String[] args) throws Exception {
		start();
		server.dispatchCommand(Bukkit.getConsoleSender(), "averbose");
		Block b = w.getBlockAt(-1, 63, -16);
		for (int tick = 1; tick < 30; tick++) {
			if (tick == 3) {
				server.callEvent(new BlockBreakEvent().on(b));
				b.setType(Material.AIR, 0);
			} else if (tick == 25) {
				b.setType(Material.STONE, 0);
				server.callEvent(new BlockPlaceEvent().on(b));
			}
			server.tick(1);
			System.out.println("tick " + tick + ": " + at(-1, 63, -16));
		}
		server.callEvent(new ChunkUnloadEvent(b.getChunk()));
		server.dispatchCommand(Bukkit.getConsoleSender(), "averbose");
	}
}
