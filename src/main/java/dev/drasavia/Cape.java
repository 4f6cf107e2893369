/*
 * Holds an editable 10x16 cape design as palette indices, not colours. set, preset, clear and load
 * change the grid, and each marks it dirty; save writes it as one hex digit per cell. asset()
 * creates and registers a 64x32 texture on first use. It repaints and uploads that texture only
 * while the grid is dirty. paint copies the grid into several regions of that image.
 */
package dev.drasavia;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;

public class Cape {
	public static final int W = 10, H = 16;

	public static final String[] COLOR_NAMES = {
		"Charcoal", "Grey", "White", "Black", "Red", "Orange",
		"Yellow", "Lime", "Cyan", "Blue", "Purple", "Pink"
	};
	/**
	 * Parallel to COLOR_NAMES; the grid stores positions in this array.
	 */
	public static final int[] COLORS = {
		0xFF3A3A3A, 0xFF8C8C8C, 0xFFEEEEEE, 0xFF111111, 0xFFDD3333, 0xFFFF9933,
		0xFFFFDD33, 0xFF66DD44, 0xFF33CCDD, 0xFF3366DD, 0xFF9944DD, 0xFFFF77CC
	};

	private static final Identifier TEXTURE_ID = Identifier.fromNamespaceAndPath("drasavia", "textures/raccoon_cape.png");
	private static final ClientAsset.Texture ASSET = new ClientAsset.ResourceTexture(TEXTURE_ID, TEXTURE_ID);

	private static int[] pixels = new int[W * H];
	private static DynamicTexture texture = null;
	/**
	 * Set by every change; asset() repaints only while it is true.
	 */
	private static boolean dirty = true;

	static {
		// A new grid starts as preset 0.
		preset(0);
	}

	public static int get(int x, int y) { return pixels[y * W + x]; }

	public static void set(int x, int y, int colorIndex) {
		if (x < 0 || y < 0 || x >= W || y >= H) return;
		// Only a real change marks the texture dirty.
		if (pixels[y * W + x] != colorIndex) { pixels[y * W + x] = colorIndex; dirty = true; }
	}

	public static void preset(int which) {
		for (int y = 0; y < H; y++) for (int x = 0; x < W; x++) {
			int c = switch (which) {
				// Preset 0 alternates every two rows between index 1 and 0 (rows 0-1 Grey, 2-3
				// Charcoal). Preset 2 is Blue on the left half and Red on the right. Other values
				// give Orange on rows 6 to 8 and Black elsewhere.
				case 0 -> (y / 2) % 2 == 0 ? 1 : 0;
				case 1 -> 0;
				case 2 -> x < W / 2 ? 9 : 4;
				default -> (y >= 6 && y <= 8) ? 5 : 3;
			};
			pixels[y * W + x] = c;
		}
		dirty = true;
	}

	public static void clear(int colorIndex) {
		Arrays.fill(pixels, colorIndex);
		dirty = true;
	}

	public static String save() {
		StringBuilder s = new StringBuilder();
		// 160 characters, one lowercase hex digit per cell; indices 0 to 11 always fit in one
		// digit.
		for (int p : pixels) s.append(Character.forDigit(p, 16));
		return s.toString();
	}

	public static void load(String s) {
		// Strings of the wrong length are ignored entirely; digits that are not hex or are 12 or
		// more load as index 0.
		if (s == null || s.length() != W * H) return;
		for (int i = 0; i < pixels.length; i++) {
			int v = Character.digit(s.charAt(i), 16);
			pixels[i] = v >= 0 && v < COLORS.length ? v : 0;
		}
		dirty = true;
	}

	public static final String[] PRESETS = {"Raccoon Tail", "Plain", "Split", "Accent Stripe"};

	public static ClientAsset.Texture asset() {
		if (texture == null) {
			texture = new DynamicTexture(() -> "raccoon_cape", new NativeImage(64, 32, true));
			Minecraft.getInstance().getTextureManager().register(TEXTURE_ID, texture);
			dirty = true;
		}
		// The repaint and upload happen only when something changed.
		if (dirty) { paint(texture.getPixels()); texture.upload(); dirty = false; }
		return ASSET;
	}

	private static void paint(NativeImage img) {
		// The image is cleared to 0 first so areas not painted stay empty.
		for (int y = 0; y < 32; y++) for (int x = 0; x < 64; x++) img.setPixel(x, y, 0);
		// Region x 22..45, y 0..21: the grid tiled twice across, its 16 rows stretched over 20.
		for (int y = 0; y < 22; y++) for (int x = 22; x < 46; x++) {
			// Maps 12 texture columns onto the grid's 10, col = k * 10 / 12, and clamps rows below
			// 2 to 0 before scaling 20 rows onto 16; y 21 gives 19 * 16 / 20 = 15.
			int col = (x - 22) % 12 * W / 12, row = Math.max(0, y - 2) * H / 20;
			img.setPixel(x, y, COLORS[get(Math.min(W - 1, col), Math.min(H - 1, row))]);
		}
		// Face at (1,1) and a mirrored copy at (12,1), 10x16 each.
		for (int y = 0; y < H; y++) for (int x = 0; x < W; x++) {
			int c = COLORS[get(x, y)];
			img.setPixel(1 + x, 1 + y, c);
			// Mirror image: grid column x lands at 21 - x.
			img.setPixel(12 + (9 - x), 1 + y, c);
		}
		for (int y = 0; y < H; y++) {
			img.setPixel(0, 1 + y, COLORS[get(0, y)]);           // side edges
			img.setPixel(11, 1 + y, COLORS[get(W - 1, y)]);
		}
		for (int x = 0; x < W; x++) {
			img.setPixel(1 + x, 0, COLORS[get(x, 0)]);         // top edge
			// The grid's last row feeds the strip at x 11 to 20.
			img.setPixel(11 + x, 0, COLORS[get(x, H - 1)]);    // bottom edge
		}
	}
}
