package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J14, J15: clicks through the game's mouse handler show as CPS and fall back after a second. */
class CpsTest {
	@BeforeAll
	static void start() {
		Game.world();
		Settings.showHud = true;
		Settings.showKeystrokes = true;
		// The first frame loads the font, which can take longer than the second the clicks are counted over.
		Game.frame();
	}

	@Test
	void clicksRaiseTheCpsLinesAndFallBackAfterASecond() throws Exception {
		Game.input("click 10 10", "click 10 10", "click 10 10", "rclick 10 10");
		var texts = Game.frame().texts;
		assertTrue(texts.contains("CPS: 3 | 1"), texts.toString());
		assertTrue(texts.contains("3 CPS") && texts.contains("1 CPS"), texts.toString());

		Thread.sleep(1000);
		texts = Game.frame().texts;
		assertTrue(texts.contains("CPS: 0 | 0"), texts.toString());
	}
}
