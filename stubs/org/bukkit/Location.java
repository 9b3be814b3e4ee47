// Server API stand-in.
package org.bukkit;

import org.bukkit.util.NumberConversions;
import org.bukkit.util.Vector;

/**
 * Keeps no yaw or pitch, unlike Bukkit, so equals and hashCode use only world and coordinates.
 */
public class Location {
	World world;
	double x, y, z;
	public Location (World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public World getWorld () {
		return world;
	}
	public double getX () {
		return x;
	}
	public double getZ () {
		return z;
	}
	public int getBlockX () {
		return NumberConversions.floor(x);
	}
	public int getBlockY () {
		return NumberConversions.floor(y);
	}
	public int getBlockZ () {
		return NumberConversions.floor(z);
	}
	public Location add (double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}
	public Chunk getChunk () {
		return world.getChunkAt(getBlockX() >> 4, getBlockZ() >> 4);
	}
	public Vector toVector () {
		return new Vector(x, y, z);
	}
	public Location clone () {
		return new Location(world, x, y, z);
	}
	public boolean equals (Object o) {
		return o instanceof Location && ((Location) o).world == world && ((Location) o).toVector().equals(toVector());
	}
	public int hashCode () {
		return toVector().hashCode();
	}
}
