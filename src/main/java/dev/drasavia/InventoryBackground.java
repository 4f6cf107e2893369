/*
 * Draws the inventory background each frame. The scene is painted pixel by pixel into a Canvas and
 * uploaded as the PICTURE texture, and it is repainted only when the pixel size changes. The
 * drifting motes are drawn at the scale that Paint.begin returns, inside the begin/end pair. The
 * recycling bin, the raccoon and a final dim are then drawn in GUI units.
 */
package dev.drasavia;

import java.util.Random;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * Inventory screen background: a painted sunset scene with drifting glowing
 * motes, and the raccoon bobbing over a recycling bin.
 */
public class InventoryBackground {
	/**
	 * Time base for the motes and the raccoon's bob, taken when the class loads.
	 */
	private static final long START = System.currentTimeMillis();
	private static final Identifier PICTURE =
		Identifier.fromNamespaceAndPath("drasavia", "textures/background/sunset.png");
	/**
	 * Size of the last painted picture. -1 forces a paint on the first draw.
	 */
	private static int paintedW = -1, paintedH = -1;

	/** Number of times the background has been drawn. */
	public static int drawn = 0;

	public static void draw(GuiGraphicsExtractor g, int guiW, int guiH) {
		drawn++;
		long ms = System.currentTimeMillis() - START;

		// w and h are the GUI size multiplied by s. Paint.end runs in the finally so it always
		// pairs with this call, even on the early return.
		int s = Paint.begin(g);
		int w = guiW * s;
		int h = guiH * s;

		try {
			// Too small to paint: nothing is drawn at all.
			if (w < 32 || h < 32) return;
			if (w != paintedW || h != paintedH) { paint(w, h); paintedW = w; paintedH = h; }
			Canvas.show(g, PICTURE, w, h);

			// Glowing motes drifting over the painting.
			Random fr = new Random(7);
			for (int i = 0; i < 34; i++) {
				double baseX = fr.nextDouble() * w;
				double baseY = h * 0.5 + fr.nextDouble() * h * 0.45;
				double speed = 0.4 + fr.nextDouble();
				double phase = fr.nextDouble() * 6.28;
				double t = ms / 1000.0 * speed + phase;
				// Each mote swings up to 12·s sideways and 8·s vertically around its base point.
				int x = (int)(baseX + Math.sin(t) * 12.0 * s);
				int y = (int)(baseY + Math.cos(t * 0.7) * 8.0 * s);
				// The alpha runs from 60 to 255. The outer square uses a/8, the middle a/4 and the
				// core the full a.
				int a = 60 + (int)(195 * (0.5 + 0.5 * Math.sin(t * 2.3)));
				g.fill(x - 2*s, y - 2*s, x + 2*s + 1, y + 2*s + 1, ((a/8) << 24) | 0xFFF59A);
				g.fill(x - s, y - s, x + s + 1, y + s + 1, ((a/4) << 24) | 0xFFF59A);
				g.fill(x - s/2, y - s/2, x + s/2 + 1, y + s/2 + 1, (a << 24) | 0xFFFFB0);
			}
		} finally {
			Paint.end(g);
		}

		{
			// One "pixel" of the drawing, at least 2 and growing with height. A height of 280
			// gives 4.
			int px = Math.max(2, guiH / 70);

			// Recycling bin.
			int binW = 14 * px, binH = 16 * px;
			int bx = guiW / 14;
			// The bin stands guiH/30 above the bottom edge.
			int by = guiH - binH - guiH / 30;
			g.fill(bx, by + binH, bx + binW + 4 * px, by + binH + px, 0x50000000);      // ground shadow
			g.fill(bx, by, bx + binW, by + binH, 0xFF6F7A80);                            // body
			g.fill(bx + binW * 3 / 4, by, bx + binW, by + binH, 0xFF5A646A);             // shadow side
			for (int i = 1; i < 4; i++)                                                  // ribs
				g.fill(bx + i * binW / 4, by + 2*px, bx + i * binW / 4 + px, by + binH - px, 0xFF566066);
			g.fill(bx - px, by - px, bx + binW + px, by + px, 0xFF8A969C);               // lid

			// The raccoon bobbing above the bin.
			int bob = (int) Math.round(Math.sin(ms / 600.0) * px);
			// Centres a figure 12 px wide over the bin, 8 px above the lid, moving up and down by
			// at most px.
			RaccoonLogo.draw(g, bx + (binW - RaccoonLogo.WIDTH * px) / 2, by - RaccoonLogo.HEIGHT * px + 2 * px + bob, px);

			// Small details on the ground beside the bin.
			g.fill(bx + binW + 2*px, guiH - guiH/30 - 2*px, bx + binW + 18*px, guiH - guiH/30, 0xFF8A969C);
			g.fill(bx + binW + 20*px, guiH - guiH/30 - 3*px, bx + binW + 22*px, guiH - guiH/30, 0xFFE8D8A0);
			g.fill(bx + binW + 20*px, guiH - guiH/30 - 4*px, bx + binW + 22*px, guiH - guiH/30 - 3*px, 0xFF7A4A20);

			// A light dim over everything so items stay readable.
			g.fill(0, 0, guiW, guiH, 0x18000000);
		}
	}

	/** Paints the scene at the given size and uploads it as the background texture. */
	private static void paint(int w, int h) {
		Canvas c = new Canvas(w, h);

		// Proportions are percentages of the height so the scene looks the
		// same at every scale; only the pixel counts change.
		int horizon = h * 64 / 100;
		int meadow = h * 80 / 100;

		// Sky: warm at the horizon, dark above.
		c.gradient(0, 0, w, horizon + h / 10, new int[]{0xFF1E2A66, 0xFF6A3E8A, 0xFFD8607A, 0xFFF79A5A, 0xFFFFCF7E},
			new float[]{0f, 0.3f, 0.6f, 0.82f, 1f});

		// The setting sun: soft rays, discs fading out.
		int sr = h * 9 / 100;
		// The sun sits at 66% of the width, a quarter radius above the horizon.
		int sx = w * 66 / 100;
		int sy = horizon - sr / 4;
		c.glow(sx, sy, sr * 8, 0xFFB060, 110);
		for (int ray = 0; ray < 14; ray++) {
			// The angles run from π to 2π, so the 14 rays fan over the upper half of the sun. They
			// start 1.3 radii out and are 6 radii long.
			double angle = Math.PI + ray * Math.PI / 13.0;
			for (int k = 0; k < sr * 6; k++) {
				int x = (int)(sx + Math.cos(angle) * (sr * 1.3 + k));
				int y = (int)(sy + Math.sin(angle) * (sr * 1.3 + k));
				// Fades from 40 to 0 along the ray. Each ray is three pixels thick.
				int a = (int)(40 * (1 - (double)k / (sr * 6)));
				for (int t = -1; t <= 1; t++) c.blend(x, y + t, (a << 24) | 0xFFE6A0);
			}
		}
		// Layering order matters: the wide warm glow, then the solid disc, then a bright glow over
		// the disc.
		c.glow(sx, sy, sr * 2, 0xFFE6A0, 140);
		c.disc(sx, sy, sr, 0xFFFFF1C2);
		c.glow(sx, sy, sr, 0xFFFFFF, 120);

		// Cloud strips catching the light in the sky.
		Random cr = new Random(21);
		for (int i = 0; i < 8; i++) {
			// Cloud rows fall between 8% and 47% of the height. Fixed seeds keep the clouds and
			// grass the same on every repaint.
			int cy = h * (8 + cr.nextInt(40)) / 100;
			int len = w / 5 + cr.nextInt(Math.max(1, w / 4));
			int cx = cr.nextInt(Math.max(1, w));
			int thick = h / 50 + cr.nextInt(h / 50 + 1);
			for (int y = 0; y < thick; y++) {
				int color = Paint.mix(0xFFFFE6C0, 0xFFFF8FA0, (float) y / thick);
				// Each row down is 3 pixels shorter on each side, which tapers the strip.
				c.glowRow(cx, cy + y, len / 2 - y * 3, color, 120);
			}
		}

		// Far hills, a touch of haze ahead of them, then nearer hills.
		c.mountains(horizon, h * 16 / 100, 41, 0xFF8A5A88);
		c.gradient(0, horizon - h / 8, w, horizon + h / 20, new int[]{0x00F0A080, 0x50F0A080}, new float[]{0f, 1f});
		c.mountains(horizon + h / 20, h * 8 / 100, 53, 0xFF4A3A62);
		// Distant treeline.
		c.forest(horizon + h * 7 / 100, h * 4 / 100, h * 8 / 100, w / 55, 13, 0xFF35304E, 53, h * 5 / 100);

		// Haze over the meadow.
		c.gradient(0, horizon, w, meadow, new int[]{0x00F0A080, 0x38F0A080}, new float[]{0f, 1f});
		// Foreground silhouettes: denser and darker, for depth.
		c.forest(meadow + h / 50, h * 7 / 100, h * 15 / 100, w / 30, 17, 0xFF1A2420, 61, h * 3 / 100);

		// Ground, lighter at the far end, darker toward the viewer.
		c.gradient(0, meadow, w, h, new int[]{0xFF6E7A38, 0xFF3A4E20, 0xFF1C2A12}, new float[]{0f, 0.4f, 1f});

		// Grass blades, taller toward the viewer, each leaning a little.
		Random gr = new Random(8);
		for (int i = 0; i < w * 3; i++) {
			int x = gr.nextInt(Math.max(1, w));
			float depth = gr.nextFloat();
			// depth 0 puts a blade on the meadow line and 1 puts it at the bottom. Deeper blades
			// are taller and darker.
			int y = meadow + (int)(depth * (h - meadow));
			// The scale is h/240, at least 1. For h = 480 it is 2, so blades are 4 to 28 pixels
			// tall.
			int bh = (int)((2 + depth * 12) * Math.max(1, h / 240));
			int lean = gr.nextInt(5) - 2;
			int col = Paint.mix(0xFFA0AE50, 0xFF3E5A22, depth + gr.nextFloat() * 0.25f);
			// The lean of -2 to 2 pixels is spread over the blade's height, so the tip is the most
			// offset.
			for (int k = 0; k < bh; k++) c.blend(x + lean * k / Math.max(1, bh), y - k, col);
		}

		// Warm glow on the meadow below the sun, and darkened top and bottom edges.
		c.glow(sx, meadow, w / 2, 0xFFC070, 50);
		c.gradient(0, 0, w, h / 6, new int[]{0x40000000, 0x00000000}, new float[]{0f, 1f});
		c.gradient(0, h * 5 / 6, w, h, new int[]{0x00000000, 0x50000000}, new float[]{0f, 1f});

		// Uploads the finished picture under PICTURE, which Canvas.show draws on the next frames.
		c.upload(PICTURE);
	}

}
