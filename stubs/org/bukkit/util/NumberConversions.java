// Server API stand-in.
package org.bukkit.util;

public class NumberConversions {
	public static int floor (double d) {
		return (int) Math.floor(d);
	}
}
