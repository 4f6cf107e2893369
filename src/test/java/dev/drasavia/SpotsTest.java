/*
 * Checks saved spots end to end: the spot key writes lines to a file, the HUD and beams show
 * distances, the Spots screen lists and deletes, and loading keeps only this world's and this
 * dimension's spots. Before each test the file is deleted and Spots.load() runs, so every test
 * starts with no spots. After each test the three display switches go off and the player returns
 * to 0.5, 64, 0.5, because the first test moves the player.
 */
package dev.drasavia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.gizmos.Gizmos;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J13 saved spots. Spots screen: rows from y 78, 24 apart, Delete buttons at x 313. */
class SpotsTest {
	private Path file;

	@BeforeEach
	void noSpots() throws Exception {
		Game.world();
		file = Game.dir.resolve("config/drasavia-spots.txt");
		// deleteIfExists does not fail when the file is missing.
		Files.deleteIfExists(file);
		Spots.load();
	}

	@AfterEach
	void reset() {
		Settings.showHud = Settings.showSpotDistance = Settings.showSpots = false;
		Game.mc.player.setPos(0.5, 64, 0.5);
	}

	private static List<String> names() {
		// Names of the spots for the current world and dimension, in the order Spots.here()
		// returns them.
		return Spots.here().stream().map(Spots.Spot::name).toList();
	}

	@Test
	void spotKeySavesNamedSpotsShownInHudAndBeamsAndTheScreenDeletes() throws Exception {
		Game.input("key n");
		Game.mc.player.setPos(3.5, 64, 4.5);
		Game.input("key n");
		// Each line is kind:id|dimension|name|x|y|z; the player at 0.5 and 3.5 is saved as block
		// coordinates 0 and 3.
		assertEquals(List.of("save:Test|minecraft:overworld|Spot 1|0|64|0", "save:Test|minecraft:overworld|Spot 2|3|64|4"),
				Files.readAllLines(file));
		Spots.load();
		assertEquals(List.of("Spot 1", "Spot 2"), names());

		Game.input("tick 1");
		// With the display switches still off, a tick draws no gizmos.
		assertTrue(Gizmos.drawn().isEmpty());
		Settings.showHud = Settings.showSpotDistance = Settings.showSpots = true;
		Game.mc.player.setPos(0.5, 64, 1.5); // 1 m from Spot 1, 4 m from Spot 2
		Game.input("tick 1");
		assertTrue(Game.frame().texts.contains("Spot 1: 1m"));
		// Each spot draws a line, a cuboid and a label with its distance, Spot 1 before Spot 2.
		assertEquals(List.of("line", "cuboid", "Spot 1 (1m)", "line", "cuboid", "Spot 2 (4m)"),
				Gizmos.drawn().stream().map(g -> g.text == null ? g.kind : g.text).toList());
		// The first gizmo, the line, reaches 80 blocks from bottom to top.
		assertEquals(80, Gizmos.drawn().get(0).to.y - Gizmos.drawn().get(0).from.y);

		Game.input("key rshift", "click 92 181", "click 250 60"); // Building, Saved Spots...
		// Spot 2 is listed first, in the row at y 88.
		assertEquals("Spot 2   3 64 4   (4m)", Ui.label(150, 88)); // newest first
		Game.input("click 340 112", "key rshift", "key n"); // delete Spot 1; the next spot skips the name Spot 2
		assertEquals(List.of("Spot 2", "Spot 3"), names());
		// The file is rewritten to match: one spot deleted and one added leave two lines.
		assertEquals(2, Files.readAllLines(file).size());
	}

	@Test
	void spotsBelongToTheirWorldAndDimensionAndBadLinesAreSkipped() throws Exception {
		// Five lines: an older world: id for this world, another dimension, a server spot, a
		// non-numeric x and a line with too few fields.
		Files.write(file, List.of("world:Test|minecraft:overworld|Old|1|2|3", "save:Test|minecraft:the_nether|Nether|0|0|0",
				"server:example.org|minecraft:overworld|Remote|0|0|0", "save:Test|minecraft:overworld|Bad|x|0|0",
				"save:Test|minecraft:overworld|Short|0|0"));
		Spots.load();
		assertEquals(List.of("Old"), names()); // the older id of this world is taken over
		// The taken-over spot is written back under the save: id.
		assertTrue(Files.readString(file).startsWith("save:Test|minecraft:overworld|Old|1|2|3"));

		Minecraft mc = Game.mc;
		ClientLevel world = mc.level;
		LocalPlayer me = mc.player;
		IntegratedServer server = mc.getSingleplayerServer();
		ClientLevel remote = new ClientLevel();
		// A remote level with server data and no integrated server, so only the server: spot for
		// example.org matches.
		mc.setLevel(remote, new LocalPlayer(remote, new GameProfile(UUID.randomUUID(), "Player")), null, new ServerData("S", "example.org", false));
		try {
			assertEquals(List.of("Remote"), names());
		} finally {
			// Restores the singleplayer world even when the assertion fails, so later tests keep
			// it.
			mc.setLevel(world, me, server, null);
		}
	}
}
