/*
 * Checks that every option is written to the properties file and read back, and that the two-click
 * "Turn All Off" clears options but leaves the theme, cape and crosshair alone. A world is opened
 * once for the class. The first test sets options and looks, snapshots the saved strings of the
 * theme, cape and crosshair, saves, then scrambles everything and calls load() to prove the values
 * come from the file. The second test reaches the button through real input.
 */
package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J2: options are written to config/drasavia.properties and read back; "Turn All Off" keeps the looks. */
class SettingsTest {
	@BeforeAll
	static void start() {
		Game.world();
	}

	@Test
	void everyOptionIsSavedAndReadBack() throws Exception {
		Settings.showHud = true;
		Settings.zoomAmount = 8;
		// A mutable LinkedHashSet, not Set.of, because the test later calls clear() on this same
		// field before loading.
		Settings.particlesOff = new java.util.LinkedHashSet<>(Set.of("rain"));
		Settings.shader = "retro";
		Theme.usePreset(3);
		Cape.preset(2);
		// The cape setting is given the preset's saved form so the saved file and Cape agree.
		Settings.capeDesign = Cape.save();
		Crosshair.set(1, 1, true);
		// Snapshots taken before saving; after load() the looks must produce the same strings
		// again.
		String theme = Theme.save(), cape = Cape.save(), crosshair = Crosshair.save();
		Settings.save();

		Properties saved = new Properties();
		try (var in = Files.newBufferedReader(Game.dir.resolve("config/drasavia.properties"))) {
			saved.load(in);
		}
		// The theme is stored under the themeColors key in its saved string form.
		assertEquals(theme, saved.getProperty("themeColors"));

		// The next start reads it back, whatever the fields and looks hold now.
		Settings.showHud = false;
		// Every field and look is changed away from the saved values, so only load() can bring
		// them back.
		Settings.zoomAmount = 2;
		Settings.particlesOff.clear();
		Settings.shader = "";
		Theme.usePreset(0);
		Cape.preset(0);
		Crosshair.clear();
		Settings.load();
		assertTrue(Settings.showHud);
		assertEquals(8, Settings.zoomAmount);
		assertEquals(Set.of("rain"), Settings.particlesOff);
		assertEquals("retro", Settings.shader);
		assertEquals(theme, Theme.save());
		assertEquals(cape, Cape.save());
		assertEquals(crosshair, Crosshair.save());
	}

	@Test
	void turnAllOffNeedsTwoClicksAndKeepsThemeCapeAndCrosshair() {
		Settings.showHud = true;
		Settings.wings = 2;
		Settings.customCape = true;
		Theme.usePreset(4);
		Cape.preset(3);
		Settings.capeDesign = Cape.save();
		Crosshair.set(2, 3, true);
		String theme = Theme.save(), cape = Cape.save(), crosshair = Crosshair.save();

		// Right shift opens the menu and the click lands on the control that is clicked twice
		// here.
		Game.input("key rshift", "click 229 202");
		assertTrue(Settings.showHud, "one click only arms it");
		Game.input("click 229 202");
		assertFalse(Settings.showHud);
		assertEquals(0, Settings.wings);
		assertFalse(Settings.customCape);
		assertEquals(theme, Theme.save());
		assertEquals(cape, Cape.save());
		// The stored cape design survives as well, not just the cape itself.
		assertEquals(cape, Settings.capeDesign);
		assertEquals(crosshair, Crosshair.save());
		// Keeps the equality above from passing on an empty saved crosshair.
		assertNotEquals("", crosshair);
	}
}
