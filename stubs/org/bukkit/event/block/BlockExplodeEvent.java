// Server API stand-in.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

/**
 * Bukkit's extends BlockEvent; not here.
 */
public class BlockExplodeEvent {
	List<Block> blocks;
	public BlockExplodeEvent (List<Block> blocks) {
		this.blocks = blocks;
	}
	public List<Block> blockList () {
		return blocks;
	}
}
