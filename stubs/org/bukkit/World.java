// Server API stand-in.
package org.bukkit;

import java.util.HashMap;

import org.bukkit.block.Block;

public class World {
	String name;
	HashMap<Location, Block> blocks = new HashMap<>();
	HashMap<String, Chunk> chunks = new HashMap<>();
	public World (String name) {
		this.name = name;
	}
	public String getName () {
		return name;
	}
	public Block getBlockAt (int x, int y, int z) {
		// Creates and stores a Block on first read.
		return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new);
	}
	public Chunk getChunkAt (int x, int z) {
		return chunks.computeIfAbsent(x + " " + z, key -> new Chunk(this, x, z));
	}
}
