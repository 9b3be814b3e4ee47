// Server API stand-in.
package org.bukkit;

import org.bukkit.block.Block;

public class ChunkSnapshot {
	World copy = new World(null);
	ChunkSnapshot (Chunk c) {
		// Only blocks already in the world map are copied, not the whole chunk as in Bukkit.
		for (Block b : c.world.blocks.values()) {
			Location lo = b.getLocation();
			if (lo.getChunk() == c)
				copy.getBlockAt(lo.getBlockX() & 15, lo.getBlockY(), lo.getBlockZ() & 15).setType(b.getType(), b.getData());
		}
	}
	public Material getBlockType (int x, int y, int z) {
		return copy.getBlockAt(x, y, z).getType();
	}
	public int getData (int x, int y, int z) {
		return copy.getBlockAt(x, y, z).getData();
	}
}
