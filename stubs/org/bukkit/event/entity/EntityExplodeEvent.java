// Server API stand-in.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;

/**
 * Bukkit's extends EntityEvent; not here.
 */
public class EntityExplodeEvent {
	List<Block> blocks;
	public EntityExplodeEvent (List<Block> blocks) {
		this.blocks = blocks;
	}
	public List<Block> blockList () {
		return blocks;
	}
}
