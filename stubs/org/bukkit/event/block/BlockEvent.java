// Server API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockEvent {
	Block block;
	public BlockEvent on (Block block) {
		this.block = block;
		return this;
	}
	/**
	 * Null until on() is called.
	 */
	public Block getBlock () {
		return block;
	}
}
