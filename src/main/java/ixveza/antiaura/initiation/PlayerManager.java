/*
 * Holds one static reference to the online-player collection, assigned in AntiAura.onEnable.
 */
package ixveza.antiaura.initiation;

import java.util.Collection;

import org.bukkit.entity.Player;

public class PlayerManager {
	
	public static Collection<? extends Player> onlinePlayers;
}
