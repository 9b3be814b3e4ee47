/*
 * Runs the plugin on the stub server that Example builds, with world w, a wool block at (-1, 63,
 * -16) and player p, then drives ticks, events and commands and reads blocks through Example.at.
 * Tests cover one holder per world, snapshot refresh near players, lookup bounds, the twenty-tick
 * temporary-block window, chunk unload and the averbose toggle.
 */
package ixveza;

import static example.Example.*;
import static org.junit.Assert.*;

import java.util.*;

import ixveza.checks.movement.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.world.*;
import org.junit.*;

public class AntiAuraTest {
	
	@Before
	public void enable () throws Exception {
		start();
	}
	
	@After
	public void disable () {
		// holders is static, so without this its entries would carry into the next test.
		ChunkSnapshotHolder.holders.clear();
	}
	
	@Test
	public void enableStartsEachPart () {
		assertSame(server.plugin, AntiAura.instance);
	}
	
	@Test
	public void getChunkSnapshotKeepsOneHolderAWorld () {
		assertSame(h, ChunkSnapshotHolder.getChunkSnapshot(w));
	}
	
	@Test
	public void refreshSnapshotsAroundPlayersOfItsWorld () {
		server.getOnlinePlayers().set(0, new Player(new Location(new World("nether"), 0, 64, 0)));
		server.tick(2);
		assertNull(at(0, 63, 0));
		server.getOnlinePlayers().add(p);
		// With p back, chunk (-1, -1) is expected to be snapshotted: -1>>4 and -16>>4 both give
		// -1.
		server.tick(2);
		assertEquals("WOOL 14", at(-1, 63, -16));
	}
	
	@Test
	public void lookUpFindsTheChunkAndColumn () {
		server.tick(2);
		assertEquals(Material.WOOL, h.asyncGetBlockAt(p, new Location(w, -0.5, 63, -15.5)));
		assertNull(at(0, 256, 0));
		assertNull(at(0, -65, 0));
	}
	
	@Test
	public void blockChangesWinForTwentyTicks () throws Exception {
		Block[] b = new Block[7];
		for (int x = 0; x < 7; x++) {
			(b[x] = w.getBlockAt(x, 63, 0)).setType(Material.STONE, 0);
		}
		server.tick(2);
		for (Object ev : new Object[] {new BlockBreakEvent().on(b[0]), new BlockBurnEvent().on(b[1]), new LeavesDecayEvent().on(b[2]), new BlockExplodeEvent(Arrays.asList(b[3])), new EntityExplodeEvent(Arrays.asList(b[4])), new BlockGrowEvent().on(b[5]), new BlockPlaceEvent().on(b[6])}) {
			server.callEvent(ev);
		}
		assertEquals(7, h.temporaryBlocks.size());
		for (int x = 0; x < 5; x++) {
			// Expected as temporary AIR even though the world block is still stone until the next
			// line.
			assertEquals("AIR 0 new", at(x, 63, 0));
			b[x].setType(Material.AIR, 0);
		}
		// The events fired at tick 2, and block 0 is placed again at tick 12. At tick 22, block 1
		// has expired while block 0 still shows its temporary STONE, and by tick 32 none remain.
		server.tick(10);
		b[0].setType(Material.STONE, 0);
		server.callEvent(new BlockPlaceEvent().on(b[0]));
		server.tick(10);
		assertEquals("AIR 0", at(1, 63, 0));
		assertEquals("STONE 0 new", at(0, 63, 0));
		server.tick(10);
		assertEquals(0, h.temporaryBlocks.size());
	}
	
	@Test
	public void unloadDropsTheSnapshot () throws Exception {
		server.tick(2);
		server.callEvent(new ChunkUnloadEvent(w.getChunkAt(-1, -1)));
		assertNull(at(-1, 63, -16));
	}
	
	@Test
	public void verboseTellsAndGatesConsoleLines () throws Exception {
		List<String> lines = new ArrayList<>();
		server.console = lines::add;
		server.dispatchCommand(lines::add, "averbose");
		server.tick(4);
		server.callEvent(new ChunkUnloadEvent(w.getChunkAt(0, 0)));
		server.dispatchCommand(lines::add, "averbose");
		server.tick(2);
		assertEquals("[Console notifications on, " + String.join("", Collections.nCopies(9, "Added new chunk, ")) + "Chunk unloaded, Console notifications off]", lines.toString());
	}
}
