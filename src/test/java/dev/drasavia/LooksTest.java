package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.ClientClockManager;
import net.minecraft.client.renderer.LightmapRenderStateExtractor;
import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.minecraft.client.renderer.state.LightmapRenderState;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J20 fullbright, J23 fire height, J27 time mode, as the world frame and the client's clock show them. */
class LooksTest {
	@BeforeAll
	static void world() {
		Game.world();
	}

	@AfterEach
	void reset() {
		Settings.fullbright = false;
		Settings.fireHeight = Settings.timeMode = 0;
		Game.mc.player.setRemainingFireTicks(0);
		Game.mc.getDeltaTracker().setPartialTick(0);
	}

	@Test
	void fullbrightKeyForcesTheLightmapBrightThenNormalOnceOff() throws Exception {
		LightmapRenderState state = Game.mc.gameRenderer().lightmapState;
		Game.frame();
		float normal = state.brightness;
		Game.input("key g");
		assertTrue(Settings.fullbright);
		assertTrue(Files.readString(Game.dir.resolve("config/drasavia.properties")).contains("fullbright=true"));
		Game.frame();
		assertEquals(1F, state.brightness);
		assertEquals(1F, state.nightVisionEffectIntensity);
		assertEquals(LightmapRenderStateExtractor.WHITE, state.nightVisionColor);

		Game.input("key g");
		assertFalse(Settings.fullbright);
		Game.frame();
		assertEquals(normal, state.brightness);
		assertEquals(0F, state.nightVisionEffectIntensity);
	}

	@Test
	void fireHeightLowersBothFireSprites() {
		Game.mc.player.setRemainingFireTicks(100);
		float[] ys = new float[3];
		for (int h = 0; h < 3; h++) {
			Settings.fireHeight = h;
			Game.frame();
			List<Float> y = Game.mc.gameRenderer().lastSubmissions.submitted.stream()
					.filter(s -> s.sprite() == ScreenEffectRenderer.FIRE).map(s -> s.pose().m31()).toList();
			assertEquals(List.of(y.get(0), y.get(0)), y);
			ys[h] = y.get(0);
		}
		assertTrue(ys[0] > ys[1] && ys[1] > ys[2], Arrays.toString(ys));
	}

	@Test
	void timeModeShowsItsTimeOfDayOnTheClientClockWithoutInterpolation() {
		ClientClockManager.ClientClockInstance clock = Game.mc.level.clock;
		Game.mc.getDeltaTracker().setPartialTick(0.5F);
		Game.input("tick 24003");
		long real = clock.totalTicks();
		Settings.timeMode = 3;
		assertEquals("Night", Looks.timeName());
		assertEquals(real - real % 24000 + 18000, clock.totalTicks());
		assertEquals(0F, clock.partialTick());
		Settings.timeMode = 0;
		assertEquals(real, clock.totalTicks());
		assertEquals(0.5F, clock.partialTick());
	}

	@Test
	void shownTimeKeepsTheDayNumberBeforeDayZeroAndModesWrap() {
		Settings.timeMode = -2;
		assertTrue(Looks.timeChanged());
		assertEquals(-24000 + 18000, Looks.shownTicks(-1000));
		Settings.timeMode = 5;
		assertFalse(Looks.timeChanged());
		assertEquals(-1000, Looks.shownTicks(-1000));
	}
}
