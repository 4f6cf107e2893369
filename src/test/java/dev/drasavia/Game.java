package dev.drasavia;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.main.Main;

/**
 * Runs the game stand-in with the mod the way its start command does: the loader agent has woven the
 * mixins (Surefire starts every test class in a fresh JVM with it), Main.start calls the mod's
 * entrypoint, and input goes through Main.run, one command line each.
 */
final class Game {
	static Minecraft mc;
	static Path dir;
	/** The picture of the last frame. */
	static BufferedImage image;

	/** A fresh game directory, for a test that puts files in it before the start. */
	static Path newDir() {
		try {
			return dir = Files.createTempDirectory("game");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The client on its title screen, started once per test class (in a fresh game directory unless newDir made one). */
	static Minecraft start() {
		if (mc == null) mc = Main.start(dir == null ? newDir() : dir);
		return mc;
	}

	/** The client in the singleplayer world "Test". */
	static Minecraft world() {
		start();
		if (mc.level == null) {
			try {
				Main.openWorld(mc, "Test");
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return mc;
	}

	/** Feeds input lines as the start command reads them from standard input. */
	static void input(String... lines) {
		try {
			for (String line : lines) Main.run(mc, line);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Draws one frame and returns what it drew. */
	static GuiGraphicsExtractor frame() {
		image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB);
		GuiGraphicsExtractor g = new GuiGraphicsExtractor(image, 427, 240, 2);
		mc.render(g);
		return g;
	}
}
