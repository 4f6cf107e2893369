/*
 * Drives the cape maker with clicks at the grid, palette and button positions given in the class
 * comment. It then checks the design string, the saved properties file and the texture the local
 * player's skin points to. Each test starts in a world with the screen opened from the Visuals
 * tab.
 */
package dev.drasavia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.ClientAsset;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J7 cape maker. Grid at x 57, y 50, 9 px cells; palette at x 157, 18 px apart; buttons at x 225, rows 24 apart. */
class CapeTest {
	@BeforeEach
	void openCapeMaker() {
		Game.world();
		Game.input("key rshift", "click 92 109", "click 317 129"); // Visuals, Cape Maker...
		assertInstanceOf(CapeScreen.class, Game.mc.gui.screen());
	}

	/**
	 * Reads one pixel of the cape the local player wears, after checking that it is the mod's cape
	 * asset; callers read cell (x, y) at pixel (1 + x, 1 + y).
	 */
	private static int capePixel(int x, int y) {
		ClientAsset.Texture cape = Game.mc.player.getSkin().cape();
		assertEquals(Cape.asset(), cape);
		return ((DynamicTexture) Game.mc.getTextureManager().getTexture(cape.texturePath())).getPixels().getPixel(x, y);
	}

	@Test
	void aPaintedCellIsSavedAndWornByTheLocalPlayerOnly() throws Exception {
		Game.input("click 300 60"); // Custom Cape: ON
		assertEquals(Cape.COLORS[Cape.get(2, 3)], capePixel(1 + 2, 1 + 3));
		Game.input("click 183 112", "click 79 81"); // Lime, then cell (2, 3)
		assertEquals(7, Cape.get(2, 3));
		// The design string is row-major with one character per cell, so cell (2, 3) is at index 3
		// * W + 2.
		assertEquals('7', Settings.capeDesign.charAt(3 * Cape.W + 2));
		String file = Files.readString(Game.dir.resolve("config/drasavia.properties"));
		assertTrue(file.contains("capeDesign=" + Cape.save()) && file.contains("customCape=true"));
		assertEquals(Cape.COLORS[7], capePixel(1 + 2, 1 + 3));
		assertNull(new LocalPlayer(Game.mc.level, new GameProfile(UUID.randomUUID(), "Other")).getSkin().cape());
		Game.input("click 300 60", "key esc", "key esc");
		assertNull(Game.mc.player.getSkin().cape());
	}

	@Test
	void aStrokeKeepsItsColourUndoRestoresAndBadDesignsAreRefused() throws Exception {
		String opened = Cape.save();
		// The drag out to x 30 leaves the grid mid-stroke, yet all three cells still come out red
		// when it returns.
		Game.input("click 165 94", "drag 61 54", "drag 61 63", "drag 30 70", "drag 61 72", "up 61 72"); // Red, cells (0,0) to (0,2)
		assertEquals("444", "" + Cape.get(0, 0) + Cape.get(0, 1) + Cape.get(0, 2));
		assertEquals(Cape.save(), Settings.capeDesign);
		assertTrue(Files.readString(Game.dir.resolve("config/drasavia.properties")).contains("capeDesign=" + Cape.save()));
		Game.input("click 300 132"); // Undo all changes
		assertEquals(opened, Settings.capeDesign);
		Game.input("click 300 84"); // Design: the first click loads preset 1, Plain
		assertEquals("Design: Plain", Ui.label(300, 84));
		assertEquals("0".repeat(160), Cape.save());
		// A design one character short is refused whole and leaves the plain design in place.
		Cape.load("4".repeat(159));
		assertEquals("0".repeat(160), Cape.save());
		// A leading character that is not accepted reads back as 0, while the rest of the design
		// loads.
		Cape.load("c" + "9".repeat(159));
		assertEquals("0" + "9".repeat(159), Cape.save());
		Game.input("key esc", "key esc");
	}
}
