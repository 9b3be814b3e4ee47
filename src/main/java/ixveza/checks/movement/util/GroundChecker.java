/*
 * AABlockData pairs a block material with its data value, plus a public isTemporaryBlock flag that
 * the constructor leaves false.
 */
package ixveza.checks.movement.util;

import org.bukkit.Location;
import org.bukkit.Material;

public class GroundChecker {
	
	public static class AABlockData {
		Material mat;
		int data;
		public boolean isTemporaryBlock;
		public AABlockData (Material mat, int data, Location lo) {
			this.mat = mat;
			this.data = data;
		}
		public Material getMaterial () {
			return mat;
		}
		public int getData () {
			return data;
		}
	}
}
