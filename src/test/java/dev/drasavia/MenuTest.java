package dev.drasavia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J3 main menu and J4 theme editor. Menu card: tabs at x 49..135, y 50 + 24i; options from x 143, rows 23 apart. */
class MenuTest {
	@AfterEach
	void reset() {
		Game.input("key esc", "key esc");
		Theme.usePreset(0);
		Settings.raccoonTitle = Settings.showTargetHud = false;
		Settings.zoomAmount = 4;
		Settings.save();
	}

	private static String settingsFile() throws Exception {
		return Files.readString(Game.dir.resolve("config/drasavia.properties"));
	}

	@Test
	void menuKeyOpensTabsSwitchAndAnOptionFlipsSavesAndRelabels() throws Exception {
		Game.world();
		Game.input("key rshift");
		assertInstanceOf(RaccoonScreen.class, Game.mc.gui.screen());
		Game.input("click 92 61"); // HUD tab
		assertEquals("HUD: OFF", Ui.label(200, 60));
		Game.input("click 92 157"); // World tab
		assertTrue(Ui.label(200, 60).startsWith("Time: "));
		Game.input("click 200 129"); // Raccoon Title Screen, column 0 row 3
		assertTrue(Settings.raccoonTitle);
		assertEquals("Raccoon Title Screen: ON", Ui.label(200, 129));
		assertTrue(settingsFile().contains("raccoonTitle=true"));
		Game.input("key rshift", "key rshift"); // the menu key closes it; reopened on the same tab
		assertTrue(Ui.label(200, 60).startsWith("Time: "));
	}

	@Test
	void cyclingOptionsWrapAround() {
		Game.world();
		Game.input("key rshift", "click 92 133"); // PvP: one wide column
		StringBuilder places = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			Game.input("click 250 83"); // Target HUD: Off -> Screen -> Name tag -> Both -> Off
			places.append(Ui.label(250, 83).substring(12)).append(',');
		}
		assertEquals("Screen,Name tag,Both,Off,", places.toString());
		Game.input("click 92 109"); // Visuals: Zoom 4 -> 8 -> 16 -> 2
		Game.input("click 200 83", "click 200 83", "click 200 83");
		assertEquals(2, Settings.zoomAmount);
		assertEquals("Zoom: 2x", Ui.label(200, 83));
	}

	@Test
	void themeEditorPartSliderPresetsAndCustom() throws Exception {
		Game.world();
		Game.input("key rshift", "click 92 61", "click 200 129"); // HUD tab, Theme Editor...
		assertInstanceOf(ThemeScreen.class, Game.mc.gui.screen());
		Game.input("click 136 76", "click 219 78"); // part 1 (Menu Background), its R slider to 0
		assertEquals(0xE8001216, Theme.get(Theme.PANEL));
		assertEquals(Theme.save(), Settings.themeColors);
		assertTrue(settingsFile().contains("themeColors=" + Theme.save()));
		assertEquals("Theme: Custom", Ui.label(290, 184));
		Game.input("click 290 184"); // from Custom the cycle starts at the first preset
		assertEquals("Theme: Raccoon", Ui.label(290, 184));
		Game.input("click 290 184");
		assertEquals("Theme: Ocean", Ui.label(290, 184));
		assertEquals(Theme.PRESETS[1].colors()[Theme.PANEL], Theme.get(Theme.PANEL));
		Game.input("click 136 58", "click 364 78", "key esc"); // accent red to 255: no preset colour any more
		assertEquals(0xFFFFCCFF, Settings.color());
		assertEquals("Colour: Custom", Ui.label(200, 106));
		Game.input("click 200 129", "key rshift"); // the menu key closes a sub-screen too
		assertNull(Game.mc.gui.screen());
	}

	@Test
	void quickColoursAndTheAlphaSliderKeepOnlySeeThroughPartsTranslucent() {
		Game.world();
		Game.input("key rshift", "click 92 61", "click 200 129", "click 136 148"); // part 5, HUD Box: 0x80000000
		assertEquals("A: 128", Ui.label(290, 132));
		Game.input("click 295 151"); // quick colour 4, 0xFFFF5555
		assertEquals(0x80FF5555, Theme.get(Theme.HUD_BOX));
		Game.input("click 136 112", "click 295 151"); // part 3, Text: opaque, three sliders
		assertNull(Ui.at(290, 132));
		assertEquals(0xFFFF5555, Theme.get(Theme.TEXT));
		Theme.set(Theme.TEXT, 0x10203040);
		assertEquals(0xFF203040, Theme.get(Theme.TEXT));
	}
}
