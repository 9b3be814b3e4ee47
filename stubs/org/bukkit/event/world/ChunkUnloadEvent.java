// Server API stand-in.
package org.bukkit.event.world;

import org.bukkit.Chunk;

public class ChunkUnloadEvent {
	Chunk chunk;
	public ChunkUnloadEvent (Chunk chunk) {
		this.chunk = chunk;
	}
	public Chunk getChunk () {
		return chunk;
	}
}
