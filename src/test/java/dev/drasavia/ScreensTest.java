/*
 * Boots the game without opening a world, then checks the title background and the loading raccoon
 * by reading their static draw counters before and after rendered frames. Each counter is compared
 * as a difference from a baseline read at the start of the test, because the counters only grow
 * and earlier tests may already have raised them. After every test, reset() turns both switches
 * off and closes the open screen, so neither test sees the other's settings.
 */
package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.ProgressScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J30 raccoon title screen and J31 loading raccoon, outside a world. */
class ScreensTest {
	@BeforeAll
	static void start() {
		// @BeforeAll runs this once for the class, so both tests share one started game and no
		// world is ever opened.
		Game.start();
	}

	@AfterEach
	void reset() {
		// The switches are static, so leaving them on would change what later tests draw.
		Settings.raccoonTitle = Settings.raccoonLoading = false;
		Game.mc.gui.setScreen(null);
	}

	@Test
	void titleScreenShowsTheNightLandscapeLogoAndVersionWhileOn() {
		assertTrue(Game.mc.gui.screen() instanceof TitleScreen);
		int drawn = TitleBackground.drawn;
		List<String> texts = Game.frame().texts;
		// A picture pixel read while the switch is off; it is compared after the landscape is
		// turned on to show the background really changed.
		int plain = Game.image.getRGB(40, 400);
		assertFalse(texts.contains("Raccoon Client"));
		assertEquals(drawn, TitleBackground.drawn);

		Settings.raccoonTitle = true;
		texts = Game.frame().texts;
		// One frame with the switch on adds exactly one draw.
		assertEquals(drawn + 1, TitleBackground.drawn);
		assertNotEquals(plain, Game.image.getRGB(40, 400));
		assertTrue(texts.containsAll(List.of("MINECRAFT", "Singleplayer", "Raccoon Client", "v" + DrasaVia.version())), texts.toString());

		// Other screens outside a world get it instead of the panorama too.
		Game.mc.gui.setScreen(new ConnectScreen());
		// A second frame, now on the connect screen, brings the count to drawn + 2.
		Game.frame();
		assertEquals(drawn + 2, TitleBackground.drawn);
	}

	@Test
	void loadingProgressAndConnectScreensGetTheWalkingRaccoonWhileOn() {
		List<Screen> loading = List.of(new LevelLoadingScreen(), new ProgressScreen(), new ConnectScreen());
		int drawn = LoadingRaccoon.drawn;
		for (Screen s : loading) {
			Game.mc.gui.setScreen(s);
			Game.frame();
		}
		// With the switch off, none of the three frames drew the raccoon.
		assertEquals(drawn, LoadingRaccoon.drawn);

		Settings.raccoonLoading = true;
		for (Screen s : loading) {
			Game.mc.gui.setScreen(s);
			Game.frame();
			// ++drawn raises the expected count before comparing, so each screen must add exactly
			// one draw; the screen's title names the one that failed.
			assertEquals(++drawn, LoadingRaccoon.drawn, s.getTitle().getString());
		}
		Game.mc.gui.setScreen(new TitleScreen());
		Game.frame();
		// The title screen is not one of the loading screens, so the count stays where the loop
		// left it.
		assertEquals(drawn, LoadingRaccoon.drawn);
	}
}
