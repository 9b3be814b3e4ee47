// Server API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Player {
	/**
	 * Fixed here; players never move.
	 */
	Location lo;
	public Player (Location lo) {
		this.lo = lo;
	}
	public World getWorld () {
		return lo.getWorld();
	}
	public Location getLocation () {
		return lo.clone();
	}
}
