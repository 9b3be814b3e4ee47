// Server API stand-in.
package org.bukkit;

public class Chunk {
	World world;
	int x, z;
	Chunk (World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}
	public int getX () {
		return x;
	}
	public int getZ () {
		return z;
	}
	public World getWorld () {
		return world;
	}
	public ChunkSnapshot getChunkSnapshot () {
		return new ChunkSnapshot(this);
	}
}
