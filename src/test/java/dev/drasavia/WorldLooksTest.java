/*
 * Checks fullbright, fire height, time mode and the inventory background against what a rendered
 * frame and the client clock show. The world is opened once and shared by all tests, so reset()
 * turns every switch off after each one, puts out the player's fire, puts the partial tick back to
 * 0 and closes the screen. The tests read the lightmap render state, the fire sprites that were
 * submitted, the clock's totals, the Looks time helpers, picture pixels and the static
 * InventoryBackground.drawn counter, which is compared as a difference from a baseline.
 */
package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.ClientClockManager;
import net.minecraft.client.gui.screens.ProgressScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.LightmapRenderStateExtractor;
import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.minecraft.client.renderer.state.LightmapRenderState;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J20 fullbright, J23 fire height, J27 time mode and J32 inventory background, as the world frame and the client's clock show them. */
class WorldLooksTest {
	@BeforeAll
	static void world() {
		Game.world();
	}

	@AfterEach
	void reset() {
		Settings.fullbright = false;
		Settings.fireHeight = Settings.timeMode = 0;
		Game.mc.player.setRemainingFireTicks(0);
		// The time test sets the partial tick to 0.5; it goes back to 0 here.
		Game.mc.getDeltaTracker().setPartialTick(0);
		Settings.inventoryBg = Settings.craftingGui = false;
		Game.mc.gui.setScreen(null);
	}

	@Test
	void fullbrightKeyForcesTheLightmapBrightThenNormalOnceOff() throws Exception {
		// The same state object is read after each frame, because each frame refills it.
		LightmapRenderState state = Game.mc.gameRenderer().lightmapState;
		Game.frame();
		float normal = state.brightness;
		Game.input("key g");
		assertTrue(Settings.fullbright);
		// The key also saves the setting to the properties file at once.
		assertTrue(Files.readString(Game.dir.resolve("config/drasavia.properties")).contains("fullbright=true"));
		Game.frame();
		// Fullbright means full brightness plus white night vision at full strength.
		assertEquals(1F, state.brightness);
		assertEquals(1F, state.nightVisionEffectIntensity);
		assertEquals(LightmapRenderStateExtractor.WHITE, state.nightVisionColor);

		Game.input("key g");
		assertFalse(Settings.fullbright);
		Game.frame();
		// Turning it off returns the brightness measured on the first normal frame.
		assertEquals(normal, state.brightness);
		assertEquals(0F, state.nightVisionEffectIntensity);
	}

	@Test
	void fireHeightLowersBothFireSprites() {
		// With fire ticks left, the fire overlay is drawn.
		Game.mc.player.setRemainingFireTicks(100);
		float[] ys = new float[3];
		for (int h = 0; h < 3; h++) {
			Settings.fireHeight = h;
			Game.frame();
			List<Float> y = Game.mc.gameRenderer().lastSubmissions.submitted.stream()
					.filter(s -> s.sprite() == ScreenEffectRenderer.FIRE).map(s -> s.pose().m31()).toList();
			// Two fire sprites, both at the same height.
			assertEquals(List.of(y.get(0), y.get(0)), y);
			ys[h] = y.get(0);
		}
		// Each higher setting moves the sprites lower, so y falls from 0 to 2.
		assertTrue(ys[0] > ys[1] && ys[1] > ys[2], Arrays.toString(ys));
	}

	@Test
	void timeModeShowsItsTimeOfDayOnTheClientClockWithoutInterpolation() {
		ClientClockManager.ClientClockInstance clock = Game.mc.level.clock;
		Game.mc.getDeltaTracker().setPartialTick(0.5F);
		// A few ticks give the clock a real value to restore later.
		Game.input("tick 3");
		long real = clock.totalTicks();
		Settings.timeMode = 3;
		assertEquals("Night", Looks.timeName());
		assertEquals(18000, clock.totalTicks());
		// A partial tick of 0 means the shown time is not interpolated.
		assertEquals(0F, clock.partialTick());
		Settings.timeMode = 0;
		// Mode 0 brings back both the real total and the 0.5 partial tick.
		assertEquals(real, clock.totalTicks());
		assertEquals(0.5F, clock.partialTick());
	}

	@Test
	void shownTimeKeepsTheDayNumberAlsoBeforeDayZeroAndModesWrap() {
		Settings.timeMode = -2;
		assertTrue(Looks.timeChanged());
		// Mode -2 shows 18000 like mode 3; 30000 lies in day 1, giving 24000 + 18000, and -1000
		// lies in day -1, giving -24000 + 18000, so days before day zero keep their number.
		assertEquals(24000 + 18000, Looks.shownTicks(30000));
		assertEquals(-24000 + 18000, Looks.shownTicks(-1000));
		Settings.timeMode = 5;
		// Mode 5 acts like mode 0 and leaves the time unchanged.
		assertFalse(Looks.timeChanged());
		assertEquals(-1000, Looks.shownTicks(-1000));
	}

	/** The brightest channel left of the container window; the game's dim keeps the world below 80. */
	static int brightestLeft() {
		int max = 0;
		for (int y = 0; y < 300; y++)
			for (int x = 0; x < 100; x++)
				for (int shift = 0; shift < 24; shift += 8) max = Math.max(max, Game.image.getRGB(x, y) >> shift & 255);
		return max;
	}

	@Test
	void inventoryBackgroundReplacesTheDimmedWorldWhileOn() {
		int drawn = InventoryBackground.drawn;
		Game.input("key e");
		assertTrue(Game.mc.gui.screen() instanceof InventoryScreen);
		Game.frame();
		// The dimmed world stays below 80 in every channel.
		assertTrue(brightestLeft() < 80);
		assertEquals(drawn, InventoryBackground.drawn);

		Settings.inventoryBg = true;
		Game.frame();
		assertEquals(drawn + 1, InventoryBackground.drawn);
		// The drawn background is brighter than 120 in at least one channel.
		assertTrue(brightestLeft() > 120);
	}

	@Test
	void otherContainersFollowTheCraftingSwitchAndOtherScreensKeepTheDim() {
		int drawn = InventoryBackground.drawn;
		Settings.inventoryBg = true;
		// Crafting without its switch, and a screen that is not a container, draw nothing.
		for (Screen s : List.of(new CraftingScreen(), new ProgressScreen())) {
			Game.mc.gui.setScreen(s);
			Game.frame();
		}
		assertEquals(drawn, InventoryBackground.drawn);

		Settings.inventoryBg = false;
		Settings.craftingGui = true;
		for (Screen s : List.of(new CraftingScreen(), new CreativeModeInventoryScreen())) {
			Game.mc.gui.setScreen(s);
			Game.frame();
		}
		// Over the crafting and creative screens, exactly one frame drew the background.
		assertEquals(drawn + 1, InventoryBackground.drawn);
	}
}
