// Server API stand-in.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	Location lo;
	Material type = Material.AIR;
	byte data;
	public Block (Location lo) {
		this.lo = lo;
	}
	public Material getType () {
		return type;
	}
	public byte getData () {
		return data;
	}
	/**
	 * Second argument is data, not Bukkit's physics flag.
	 */
	public void setType (Material type, int data) {
		this.type = type;
		this.data = (byte) data;
	}
	public Location getLocation () {
		return lo.clone();
	}
	public Chunk getChunk () {
		return lo.getChunk();
	}
}
