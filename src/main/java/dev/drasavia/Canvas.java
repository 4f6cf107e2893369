/*
 * Paints into a row-major int ARGB buffer on the CPU and turns it into a single screen image.
 * Every drawing primitive goes through rect, and rect goes through blend, which clips to the
 * canvas and alpha-composites. Scenery helpers (mountains, pine, forest) build on these. Once
 * painting is done, upload copies the buffer into a NativeImage, registers it as a texture under
 * the given id and uploads it. show then blits that texture at the screen origin.
 */
package dev.drasavia;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

/**
 * A tiny software canvas: paint into an int[] on the CPU, then upload it as a texture and blit
 * the result to the screen as a single full-screen image.
 */
public class Canvas {
	public final int w, h;
	/**
	 * Indexed y * w + x; it starts as all zeros.
	 */
	private final int[] px;

	public Canvas(int w, int h) {
		this.w = w;
		this.h = h;
		this.px = new int[w * h];
	}

	/** Blend {@code argb} over one pixel (clipped, alpha-correct). */
	public void blend(int x, int y, int argb) {
		if (x < 0 || y < 0 || x >= w || y >= h) return;
		// Unsigned shift takes the top byte as alpha, 0 to 255.
		int a = argb >>> 24;
		if (a == 0) return;
		int i = y * w + x;
		// Opaque colours overwrite the pixel. Otherwise each channel is mixed by alpha and the
		// result is always fully opaque; for example red at alpha 128 over black gives 255 * 128 /
		// 255 = 128.
		if (a == 255) { px[i] = argb; return; }
		int d = px[i];
		int r = (((argb >> 16) & 0xff) * a + ((d >> 16) & 0xff) * (255 - a)) / 255;
		int g = (((argb >> 8) & 0xff) * a + ((d >> 8) & 0xff) * (255 - a)) / 255;
		int b = ((argb & 0xff) * a + (d & 0xff) * (255 - a)) / 255;
		px[i] = 0xff000000 | (r << 16) | (g << 8) | b;
	}

	/** Fill a rect, clipped to the canvas. */
	public void rect(int x0, int y0, int x1, int y1, int argb) {
		// Half-open: x0 to x1 - 1 and y0 to y1 - 1, with bounds trimmed to the canvas first.
		for (int y = Math.max(0, y0); y < Math.min(h, y1); y++)
			for (int x = Math.max(0, x0); x < Math.min(w, x1); x++) blend(x, y, argb);
	}

	/** Vertical multi-stop gradient across a rect. */
	public void gradient(int x0, int y0, int x1, int y1, int[] colors, float[] at) {
		// At least 1, so an empty rect cannot divide by zero.
		int hh = Math.max(1, y1 - y0);
		for (int y = y0; y < y1; y++) {
			float t = (float) (y - y0) / hh;
			int i = 0;
			while (i < at.length - 2 && t > at[i + 1]) i++;
			float local = (t - at[i]) / Math.max(0.0001f, at[i + 1] - at[i]);
			rect(x0, y, x1, y + 1, Paint.mix(colors[i], colors[i + 1], local));
		}
	}

	public void disc(int cx, int cy, int r, int argb) {
		for (int dy = -r; dy <= r; dy++) {
			// Half-width of each row from the circle equation; with r 3 and dy 2, sqrt(5)
			// truncates to 2, so the row is 5 pixels wide.
			int half = (int) Math.sqrt(Math.max(0, r * r - dy * dy));
			rect(cx - half, cy + dy, cx + half + 1, cy + dy + 1, argb);
		}
	}

	/** Soft radial glow that fades to nothing. */
	public void glow(int cx, int cy, int r, int rgb, int maxAlpha) {
		for (int y = Math.max(0, cy - r); y < Math.min(h, cy + r); y++) {
			for (int x = Math.max(0, cx - r); x < Math.min(w, cx + r); x++) {
				double d = Math.sqrt((double) (x - cx) * (x - cx) + (double) (y - cy) * (y - cy)) / r;
				if (d >= 1.0) continue;
				// Quadratic falloff: at half the radius with maxAlpha 200, alpha is 200 * 0.25 =
				// 50.
				int a = (int) (maxAlpha * (1.0 - d) * (1.0 - d));
				if (a > 0) blend(x, y, (a << 24) | (rgb & 0xffffff));
			}
		}
	}

	/** A wide horizontal glow along one row. */
	public void glowRow(int cx, int y, int half, int rgb, int maxAlpha) {
		for (int x = Math.max(0, cx - half); x < Math.min(w, cx + half); x++) {
			double d = (double) Math.abs(x - cx) / half;
			int a = (int) (maxAlpha * (1.0 - d) * (1.0 - d));
			if (a > 0) blend(x, y, (a << 24) | (rgb & 0xffffff));
		}
	}

	/** A solid ridge filling down from {@code base} in one flat shade. */
	public void mountains(int base, int height, int seed, int color) {
		for (int x = 0; x < w; x++) {
			// Adds 2 to the ridge value, quarters it and scales by height, then fills from that
			// top down to the canvas bottom.
			int top = base - Math.round((Paint.ridge(x, seed, w / 6f) + 2f) / 4f * height);
			rect(x, top, x + 1, h, color);
		}
	}

	/** One pine: a trunk under three stacked, slightly jagged cones. */
	public void pine(int x, int ground, int height, int color) {
		// Crown width is two fifths of the height; the trunk is a sixth of the height tall and 2 *
		// trunk + 1 pixels wide.
		int width = (height * 2) / 5;
		int trunk = Math.max(1, height / 30);
		rect(x - trunk, ground - height / 6, x + trunk + 1, ground, color);
		int top = ground - height;
		for (int layer = 0; layer < 3; layer++) {
			// Each layer is half the tree's height and starts a quarter lower than the one above,
			// so layers overlap. Widths are 0.35, 0.675 and 1.0 of the half-width, top to bottom.
			int ly0 = top + layer * height / 4;
			int ly1 = ly0 + height / 2;
			// Stops an eighth of the height above the ground so the trunk shows below.
			for (int y = ly0; y < Math.min(ly1, ground - height / 8); y++) {
				float t = (float) (y - ly0) / (ly1 - ly0);
				// jagged: the cone's edge wanders with y so the tree reads as needles, not a cone
				int half = Math.round(width / 2f * (0.35f + 0.65f * layer / 2f) * t);
				// Adds one pixel on each side on rows where (y * 7 + x) % 5 is 0.
				int rag = ((y * 7 + x) % 5 == 0) ? 1 : 0;
				rect(x - half - rag, y, x + half + 1 + rag, y + 1, color);
			}
		}
	}

	/** Fill a hillside band with pines. */
	public void forest(int ground, int minH, int maxH, int gap, int seed, int color, int hillSeed, int hillHeight) {
		Random rnd = new Random(seed);
		// Steps gap / 2 plus a random 0 to gap - 1, at least 1, from -gap to past the right edge.
		// The fixed seed gives the same layout every call.
		for (int x = -gap; x < w + gap; x += Math.max(1, (gap / 2) + rnd.nextInt(Math.max(1, gap)))) {
			// Uses the same ridge formula as mountains, so with matching hillSeed and hillHeight
			// the trees stand on that ridge line.
			int base = ground - Math.round((Paint.ridge(x, hillSeed, w / 6f) + 2f) / 4f * hillHeight);
			pine(x, base + 2, minH + rnd.nextInt(Math.max(1, maxH - minH)), color);
		}
	}

	/** Upload to the game under a fixed id, ready to blit. */
	public void upload(Identifier id) {
		NativeImage img = new NativeImage(w, h, false);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) img.setPixel(x, y, px[y * w + x]);
		// Each call builds a new texture from the current buffer and registers it under id.
		DynamicTexture tex = new DynamicTexture(() -> "raccoon_background", img);
		Minecraft.getInstance().getTextureManager().register(id, tex);
		tex.upload();
	}

	public static void show(GuiGraphicsExtractor g, Identifier id, int w, int h) {
		// Draws the full texture at 0,0 at w by h, one texel per unit.
		g.blit(RenderPipelines.GUI_TEXTURED, id, 0, 0, 0.0F, 0.0F, w, h, w, h);
	}
}
