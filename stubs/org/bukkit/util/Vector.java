// Server API stand-in.
package org.bukkit.util;

import java.util.Arrays;
import java.util.List;

public class Vector {
	List<Double> xyz;
	public Vector (double x, double y, double z) {
		xyz = Arrays.asList(x, y, z);
	}
	/**
	 * Exact; Bukkit's allows small epsilon.
	 */
	public boolean equals (Object o) {
		return o instanceof Vector && ((Vector) o).xyz.equals(xyz);
	}
	public int hashCode () {
		return xyz.hashCode();
	}
}
