/*
 * Keeps a per-world cache of chunk snapshots and pending block changes so block types can be
 * looked up without touching the live world. The constructor registers the holder as a listener,
 * stores it in the static holders map and starts a task that snapshots the chunks around every
 * player in the world every 2 ticks. Block events add short-lived temporary entries and flag their
 * chunk, so lookups return the new block until the next snapshot of that chunk is taken. Lookups
 * check temporary entries first, then the cached snapshot.
 */
package ixveza.checks.movement.util;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ixveza.AntiAura;
import ixveza.antiaura.initiation.PlayerManager;
import ixveza.commands.CommandAVerbose;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.ChunkSnapshot;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockGrowEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.util.NumberConversions;
import org.bukkit.util.Vector;

public class ChunkSnapshotHolder implements Listener {
	
	/**
	 * Returns the cached holder for the world, or builds one; the constructor itself adds the new
	 * holder to holders, so later calls reuse it.
	 */
	public static ChunkSnapshotHolder getChunkSnapshot (World w) {
		if (holders.containsKey(w)) {
			return holders.get(w);
		}
		return new ChunkSnapshotHolder (w.getName(), w);
	}
	
	String WORLD_NAME = "";
	World w;
	
	/**
	 * One holder per world; filled only by the constructor.
	 */
	public static HashMap<World, ChunkSnapshotHolder> holders = new HashMap<World, ChunkSnapshotHolder>();
	/**
	 * Radius in chunks around each player; with 1, each player covers a 3 by 3 square of 9 chunks.
	 */
	public static int chunkDistance = 1;
	
	public ChunkSnapshotHolder (String world, final World w) {
		// Get chunk snapshots
		Bukkit.getServer().getPluginManager().registerEvents(this, AntiAura.instance);
		holders.put(w, this);
		this.WORLD_NAME = world;
		this.w = w;
		
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(AntiAura.instance, new Runnable() {
			@Override
			public void run() {
				HashSet<Chunk> nearbyChunks = new HashSet<Chunk>();
				for (Player p : PlayerManager.onlinePlayers) {
					if (p.getWorld() != w) {
						continue;
					}
					// Shifting the location by 16 blocks per step lands in the neighbouring chunk,
					// so i and j each select one chunk offset.
					for (int i = -chunkDistance; i <= chunkDistance; i++) {
						for (int j = -chunkDistance; j <= chunkDistance; j++) {
							Location chLo = p.getLocation().add(16 * i, 0, 16 * j);
							Chunk ch = chLo.getChunk();
							if (!nearbyChunks.contains(ch)) {
								nearbyChunks.add(ch);
							}
						}
					}
				}
				for (Chunk c : nearbyChunks) {
					// Keys use chunk coordinates with y fixed at 0, matching the keys built in
					// onChunkUnload and asyncGetBlockAndMatAt.
					final Vector vec = new Vector(c.getX(), 0, c.getZ());
					if (!chunkSnapshots.containsKey(vec)) {
						if (CommandAVerbose.NOTIFY_CONSOLE)
							Bukkit.getConsoleSender().sendMessage("Added new chunk");
						
						chunkSnapshots.put(vec, c.getChunkSnapshot());
					} else {
						// Known chunks are re-snapshotted only after a block change flagged them,
						// which keeps the 2-tick task from copying every chunk each time.
						if (requiresUpdating.contains(c)) {
							chunkSnapshots.put(vec, c.getChunkSnapshot());
							while (requiresUpdating.contains(c)) {
								requiresUpdating.remove(c);
							}
						}
					}
				}
				
			}
		}, 2L, 2L);
	}
	@EventHandler
	public void onChunkUnload (ChunkUnloadEvent ev) {
		Chunk c = ev.getChunk();
		int chunkX = c.getX();
		int chunkZ = c.getZ();
		
		// Built from chunk coordinates, not block coordinates, so its vector equals the key stored
		// by the repeating task.
		Location chunkLo = new Location(c.getWorld(), chunkX, 0D, chunkZ);
		
		if (chunkSnapshots.containsKey(chunkLo.toVector())) {
			if (CommandAVerbose.NOTIFY_CONSOLE)
				Bukkit.getConsoleSender().sendMessage("Chunk unloaded");
		}
		chunkSnapshots.remove(chunkLo.toVector());
	}
	
	/**
	 * Concurrent map, so lookups can run while the repeating task replaces snapshots.
	 */
	ConcurrentHashMap<Vector, ChunkSnapshot> chunkSnapshots = new ConcurrentHashMap<Vector, ChunkSnapshot>();
	
	
	/**
	 * Chunks with a block change not yet in their snapshot; drained by the repeating task.
	 */
	HashSet<Chunk> requiresUpdating = new HashSet<Chunk>();
	
	public Material asyncGetBlockAt (Player p, Location lo) {
		GroundChecker.AABlockData blockDat = asyncGetBlockAndMatAt (p, lo);
		if (blockDat == null)
			return null;
		return blockDat.getMaterial();
	}

	/**
	 * Returns null when the chunk is not cached, y is outside -64 to 255, or both lookup paths
	 * fail. Example: x = -1.5 gives chunk floor(-1.5) >> 4 = -1 and local x setBlockXZ(-2) = 14.
	 */
	public GroundChecker.AABlockData asyncGetBlockAndMatAt (Player p, Location lo) {
		Location loc = lo.clone();
		int chunkX = castToChunk(lo.getX());
		int chunkZ = castToChunk(lo.getZ());
		
		Location chunkLo = new Location (lo.getWorld(), chunkX, 0D, chunkZ);
		// Whole-block coordinates so the key equals the block locations stored by
		// addTemporaryBlock.
		Location blockLo = new Location (loc.getWorld(), lo.getBlockX(), lo.getBlockY(), lo.getBlockZ());
		
		if (temporaryBlocks.containsKey(blockLo)) {
			return temporaryBlocks.get(blockLo);
		}
		
		if (chunkSnapshots.containsKey(chunkLo.toVector())) {
				ChunkSnapshot snapshot = chunkSnapshots.get(chunkLo.toVector());
				int x = setBlockXZ(loc.getBlockX());
				int y = loc.getBlockY();
				int z = setBlockXZ(loc.getBlockZ());
				Material mat = null;
				int data = 0;
				
				
				if (y <= 255 && y >= -64) {
					try {
						mat = snapshot.getBlockType(x, y, z);
						data = snapshot.getData(x, y, z);
						
					} catch (NoSuchMethodError ex) {
						try {
							Method m = snapshot.getClass().getMethod("getBlockTypeId", int.class, int.class, int.class);
							int id = (Integer) m.invoke(snapshot, x, y, z);
							Method m2 = Material.class.getMethod("getMaterial", int.class);
							mat = (Material) m2.invoke(Material.class, id);
							data = 0;
						} catch (Exception ex2) {
						}
					}
				}
				if (mat == null)
					return null;
				return new GroundChecker.AABlockData (mat, data, lo);
		} else {
			return null;
		}
	}
	
	/**
	 * Floor then shift right by 4 divides by 16 rounding down, so 31.9 gives 1 and -0.5 gives -1.
	 */
	public static int castToChunk (double i) {
		return NumberConversions.floor(i) >> 4;
	}
	
	/**
	 * Java's % keeps the dividend's sign, so negatives are shifted up: -17 % 16 = -1, plus 16
	 * gives 15.
	 */
	public int setBlockXZ (int abs) {
		int blockChunkX = abs % 16;
		if (blockChunkX < 0) {
			blockChunkX += 16;
		}
		return blockChunkX;
	}
	
	/**
	 * Keyed by block location; each entry lives 20 ticks, covering the delay before the changed
	 * chunk is re-snapshotted.
	 */
	public ConcurrentHashMap<Location, GroundChecker.AABlockData> temporaryBlocks = new ConcurrentHashMap<Location, GroundChecker.AABlockData>();
	
	/**
	 * Flags the chunk for a fresh snapshot and stores the new block at once so lookups see it
	 * before that snapshot exists.
	 */
	public void addTemporaryBlock (final Block b, final Location lo, Chunk c, Material mat, int data) {
		this.requiresUpdating.add(c);
		GroundChecker.AABlockData tempBlock = new GroundChecker.AABlockData(mat, data, lo);
		tempBlock.isTemporaryBlock = true;
		temporaryBlocks.put(lo, tempBlock);
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(AntiAura.instance, new Runnable () {
			public void run () {
				if (temporaryBlocks.containsKey(lo)) {
					GroundChecker.AABlockData dat = temporaryBlocks.get(lo);
					// Removed after 20 ticks unless a later change here stored a newer entry.
					if (dat == tempBlock) {
						temporaryBlocks.remove(lo);
					}
				}
			}
		}, 20L);
	}
	
	@EventHandler
	public void onExplode (EntityExplodeEvent ev) {
		handleList (ev.blockList());
	}
	@EventHandler
	public void onBlockExplode (BlockExplodeEvent ev) {
		handleList (ev.blockList());
	}
	
	/**
	 * Every block in an explosion list is recorded as air.
	 */
	void handleList (List<Block> bl) {
		for (Block b : bl) {
			final Location lo = b.getLocation();
			Chunk c = b.getChunk();
			addTemporaryBlock (b, lo, c, Material.AIR, 0);
		}
	}
	@EventHandler
	public void onBlockPlace (BlockPlaceEvent e) {
		blockEvent (e, e.getBlock().getType(), e.getBlock().getData());
	}
	@EventHandler
	public void onBlockBreak (BlockBreakEvent e) {
		blockEvent (e, Material.AIR, 0);
	}
	@EventHandler
	public void onLeavesChange (LeavesDecayEvent e) {
		blockEvent (e, Material.AIR, 0);
	}
	@EventHandler
	public void onBurn (BlockBurnEvent e) {
		blockEvent (e, Material.AIR, 0);
	}
	@EventHandler
	public void onGrow (BlockGrowEvent e) {
		blockEvent (e, e.getBlock().getType(), e.getBlock().getData());
	}
	
	/**
	 * Shared path for single-block events: records the given type and data at the block's
	 * location.
	 */
	public void blockEvent (BlockEvent ev, Material mat, int data) {
		Block b = ev.getBlock();
		final Location lo = b.getLocation();
		Chunk c = b.getChunk();
		addTemporaryBlock (b, lo, c, mat, data);
	}
}
