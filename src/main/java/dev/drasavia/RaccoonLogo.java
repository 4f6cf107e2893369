/*
 * Holds the logo as rows of characters, which colorOf maps to ARGB colors. paint writes one image
 * pixel per character into a NativeImage, and draw fills a size-by-size square on screen per
 * character.
 */
package dev.drasavia;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * The Raccoon Client mark, a 12x10 pixel raccoon face.
 *
 * <p>Pixels: {@code D} dark, {@code G} gray, {@code W} white, {@code B}
 * black eyes and nose, {@code .} empty.
 */
public class RaccoonLogo {
	/**
	 * 10 rows of 12 characters each, matching HEIGHT and WIDTH.
	 */
	private static final String[] PIXELS = {
			".GG......GG.",
			"GDDG....GDDG",
			"GGGGGGGGGGGG",
			"GWWWWGGWWWWG",
			"DDBDDWWDDBDD",
			"DDDDDWWDDDDD",
			"GDDDWWWWDDDG",
			".GWWWWWWWWG.",
			"..GWWBBWWG..",
			"...GGWWGG..." };

	public static final int WIDTH = 12;
	public static final int HEIGHT = 10;

	/**
	 * A copy of the raw pixel rows.
	 */
	public static String[] pixels() {
		// Cloning stops callers from replacing rows in the shared array.
		return PIXELS.clone();
	}

	private static int colorOf(char c) {
		return switch (c) {
			case 'G' -> 0xff8c8c8c;
			case 'D' -> 0xff3a3a3a;
			case 'W' -> 0xffeeeeee;
			case 'B' -> 0xff101010;
			// '.' and any unknown character give 0, which both paint and draw skip.
			default -> 0;
		};
	}

	/**
	 * Paints the logo into a texture at {@code (x, y)} in ARGB.
	 */
	public static void paint(NativeImage img, int x, int y) {
		for (int row = 0; row < PIXELS.length; row++) {
			for (int col = 0; col < PIXELS[row].length(); col++) {
				int c = colorOf(PIXELS[row].charAt(col));
				if (c == 0) {
					continue;
				}
				img.setPixel(x + col, y + row, c);
			}
		}
	}

	public static void draw(GuiGraphicsExtractor g, int x, int y, int size) {
		for (int row = 0; row < PIXELS.length; row++) {
			for (int col = 0; col < PIXELS[row].length(); col++) {
				int color = colorOf(PIXELS[row].charAt(col));
				if (color == 0) {
					continue;
				}
				// Each character becomes a size-pixel square, so size 2 draws a 24 by 20 logo.
				int px = x + col * size;
				int py = y + row * size;
				g.fill(px, py, px + size, py + size, color);
			}
		}
	}
}
