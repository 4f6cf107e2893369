package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

/** J6: while "Custom Crosshair" is on, the HUD draws the hand-made crosshair instead of the game's. */
class CustomCrosshairTest {
	@Test
	void customCrosshairReplacesTheGamesOnTheHud() {
		Game.world();
		// The game's plus reaches 4 GUI units right of the centre (213, 120); picture pixels are twice that.
		Game.frame();
		assertEquals(0xFFFFFFFF, Game.image.getRGB(434, 240));

		Settings.customCrosshair = true;
		Settings.crosshairColor = 1;
		Crosshair.preset(4); // the X: its arm four cells down-right of the centre
		Game.frame();
		assertEquals(Crosshair.COLORS[1], Game.image.getRGB(434, 248));
		assertNotEquals(0xFFFFFFFF, Game.image.getRGB(434, 240));
		Settings.customCrosshair = false;
		Settings.crosshairColor = 0;
		Crosshair.preset(0);
	}
}
