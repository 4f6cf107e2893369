package dev.drasavia;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.GraphicsPreset;

import org.junit.jupiter.api.Test;

/** J10 performance. The tests' class path ends with src/test/mods/sodium, a fabric.mod.json for "sodium", so the loader has one of the listed mods. */
class PerformanceTest {
	@Test
	void aPresetWritesAndSavesTheOptionsAndModsCheckAsksTheLoader() throws Exception {
		Game.world();
		Game.input("key rshift", "click 92 109", "click 317 175"); // Visuals, Performance...
		Game.input("click 110 60"); // Boost FPS
		assertEquals(GraphicsPreset.FAST, Game.mc.options.graphicsPreset().get());
		assertEquals(8, Game.mc.options.renderDistance().get());
		List<String> saved = Files.readAllLines(Game.dir.resolve("options.txt"));
		assertTrue(saved.containsAll(List.of("renderDistance:8", "simulationDistance:6", "graphicsMode:FAST", "particles:MINIMAL",
				"renderClouds:OFF", "entityShadows:false", "entityDistanceScaling:0.75", "biomeBlendRadius:0")), saved.toString());
		assertEquals("Render Distance: 8", Ui.label(136, 88)); // the game's buttons show the new values

		Game.input("click 212 216"); // Mods Check...
		List<String> texts = Game.frame().texts;
		int sodium = texts.indexOf("Sodium");
		assertEquals("\u2714", texts.get(sodium - 1));
		assertEquals("\u2716", texts.get(texts.indexOf("Lithium") - 1));
		assertTrue(texts.stream().anyMatch(t -> t.startsWith("1 of 10 installed  -  get Sodium")), texts.toString());
		Game.input("key rshift");
	}
}
