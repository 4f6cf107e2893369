/*
 * Paints a night landscape into an off-screen picture and draws it behind the title screen each
 * frame, with stars, shooting stars, a moon reflection and lake ripples on top. The landscape is
 * rebuilt by paint only when the pixel size changes. Everything else is recomputed each frame from
 * the time elapsed since class load. The shared lakeTop, moonR and moonX helpers keep the live
 * effects lined up with the painted lake and moon. Drawing between Paint.begin and Paint.end uses
 * pixel coordinates. The raccoon logo and the final tint are drawn afterwards in GUI coordinates.
 */
package dev.drasavia;

import java.util.Random;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * The DrasaVia title screen: a hand-painted night landscape decorated with live effects.
 *
 * <p>The mountains and trees are rasterised once (see {@link Canvas}); stars twinkle, shooting
 * stars streak, the moon shimmers on the lake and the water moves, all from the clock. It is all
 * sized as fractions of the screen's real width/height, so the scene fills any window.
 */
public class TitleBackground {
    /**
     * Time origin for every animation, so each frame depends only on the elapsed milliseconds.
     */
    private static final long START = System.currentTimeMillis();

    private static final Identifier PICTURE = Identifier.fromNamespaceAndPath("drasavia",
            "textures/background/night.png");

    /**
     * Starts at -1 so the first draw always paints; afterwards paint runs again only when the
     * pixel width or height changes.
     */
    private static int paintedW = -1;
    private static int paintedH = -1;

    /** How often the background has been drawn. */
    public static int drawn = 0;

    /**
     * Used by both draw and paint so the water effects start exactly at the painted shoreline; for
     * example h=1080 gives 896.
     */
    private static int lakeTop(int h) {
        return h * 83 / 100;
    }

    /**
     * With h=1080 the radius is 64 and the centre is at (1728, 162) for w=1920.
     */
    private static int moonR(int h) {
        return h * 6 / 100;
    }

    private static int moonX(int w) {
        return w * 90 / 100;
    }

    private static int moonY(int h) {
        return h * 15 / 100;
    }

    public static void draw(GuiGraphicsExtractor g, int guiW, int guiH) {
        drawn++;
        long ms = System.currentTimeMillis() - START;
        // s is the factor from GUI units to pixels, so guiW=480 with s=4 gives w=1920.
        int s = Paint.begin(g);
        int w = guiW * s;
        int h = guiH * s;
        try {
            // Returning inside the try still runs Paint.end through finally, but it also skips the
            // logo and the final tint.
            if (w < 32 || h < 32) {
                return;
            }
            if (w != paintedW || h != paintedH) {
                paint(w, h);
                paintedW = w;
                paintedH = h;
            }
            Canvas.show(g, PICTURE, w, h);
            int lakeTop = lakeTop(h);
            int mr = moonR(h);
            int mx = moonX(w);
            // Twinkling starfield, kept above the lake; the first stars follow a diagonal band.
            Random rnd = new Random(42L);
            final int[] starColors = { 0xFFFFFF, 0xCFE0FF, 0xFFF1D6, 0xDDE8FF };
            int dot = Math.max(1, s / 2);
            for (int i = 0; i < 380; i++) {
                int y;
                int x;
                if (i < 140) {
                    // Band of stars across the sky.
                    y = rnd.nextInt(Math.max(1, h * 7 / 10));
                    // The band follows x = 0.08w + 1.1y, the same line that paint glows along.
                    // With w=1920 and y=100 that is 263.6, plus Gaussian scatter with a standard
                    // deviation of w/16 = 120.
                    x = (int) (w * 0.08f + y * 1.1f + rnd.nextGaussian() * w / 16.0);
                } else {
                    x = rnd.nextInt(Math.max(1, w));
                    // Scattered stars stop h/5 above the shoreline.
                    y = rnd.nextInt(Math.max(1, lakeTop - h / 5));
                }
                double speed = 0.5 + rnd.nextDouble() * 1.8;
                double phase = rnd.nextDouble() * 6.28;
                // tw swings between 0.1 and 1.0, each star at its own speed and phase.
                double tw = 0.55 + 0.45 * Math.sin(ms / 1000.0 * speed + phase);
                // One star in 28 is bright and full alpha. Only the others consume nextInt(140),
                // giving them a base alpha of 70 to 209.
                boolean bright = rnd.nextInt(28) == 0;
                int starAlpha = (int) ((bright ? 255 : 70 + rnd.nextInt(140)) * tw);
                int starColor = (starAlpha << 24) | starColors[rnd.nextInt(starColors.length)];
                int size = bright ? dot + Math.max(1, s / 3) : dot;
                g.fill(x, y, x + size, y + size, starColor);
                if (bright) {
                    // Cross-shaped glint.
                    int len = s * 2;
                    // The glint has 35% of the star's alpha and consists of two 1-pixel lines
                    // crossing through the star's centre.
                    int glint = (int) (starAlpha * 0.35) << 24 | (starColor & 0xFFFFFF);
                    g.fill(x - len, y + size / 2, x + size + len, y + size / 2 + 1, glint);
                    g.fill(x + size / 2, y - len, x + size / 2 + 1, y + size + len, glint);
                }
            }
            // A shooting star about every 6 seconds, derived from the clock.
            long cycle = ms / 6000L;
            long inCycle = ms % 6000L;
            // A streak shows only in the first 900 ms of each 6000 ms cycle. Seeding from cycle
            // keeps its start point fixed for that streak and moves it for the next one.
            if (inCycle < 900L) {
                Random cycleRnd = new Random(cycle * 7919L);
                float sx = w * (0.10f + cycleRnd.nextFloat() * 0.55f);
                float sy = h * (0.04f + cycleRnd.nextFloat() * 0.25f);
                // p runs from 0 to 1, carrying the head 0.25w right and 0.12h down.
                float p = inCycle / 900f;
                float hx = sx + p * w * 0.25f;
                float hy = sy + p * h * 0.12f;
                for (int k = 0; k < 40; k++) {
                    float back = k / 40f;
                    // The tail is 40 dots reaching back 0.07w and 0.034h from the head. The head
                    // dot at p=0.5 gets alpha 220 × 0.7 = 154, and the tail fades to nearly 0.
                    int alpha = (int) (220 * (1f - back) * (1f - p * 0.6f));
                    int px = (int) (hx - back * w * 0.07f);
                    int py = (int) (hy - back * h * 0.034f);
                    g.fill(px, py, px + dot + 1, py + dot, (alpha << 24) | 0xFFFFFF);
                }
            }
            // Moon reflection on the water, shimmering with time.
            for (int y = lakeTop + s; y < h; y += s * 2) {
                // t goes from 0 at the shore to near 1 at the bottom. The half-width grows from
                // 0.35mr to 1.25mr and pulses between 60% and 100%, while alpha falls from 150 to
                // 30.
                float t = (float) (y - lakeTop) / (h - lakeTop);
                double wobble = Math.sin(ms / 400.0 + y * 0.15) * mr * 0.25;
                int half = (int) (mr * (0.35 + t * 0.9) * (0.6 + 0.4 * Math.sin(ms / 700.0 + y * 0.31)));
                int alpha = (int) (150 * (1 - t * 0.8));
                g.fill((int) (mx - half + wobble), y, (int) (mx + half + wobble), y + s, (alpha << 24) | 0xF0EED8);
            }
            // Ripples drifting across the lake.
            Random ripples = new Random(3L);
            for (int i = 0; i < 40; i++) {
                int y = lakeTop + 3 * s + ripples.nextInt(Math.max(1, h - lakeTop - 3 * s));
                int x = ripples.nextInt(Math.max(1, w));
                int len = w / 40 + ripples.nextInt(w / 30 + 1);
                int shift = (int) (Math.sin(ms / 1500.0 + i) * w / 80.0);
                g.fill(x + shift, y, x + shift + len, y + Math.max(1, s / 2), 0x18C8D4FF);
            }
        } finally {
            // Runs even on the early return, so the drawing below always works in GUI units.
            Paint.end(g);
        }
        // The raccoon logo sitting on the rock.
        {
            // Pixel positions are divided by s to get back to GUI units.
            int size = Math.max(2, guiH / 60);
            int rockX = w * 17 / 100;
            // This matches the top of the rock disc painted at h*90/100 with radius w/18, so both
            // places must change together.
            int rockTop = h * 90 / 100 - w / 18;
            // Centres a 12·size wide box on the rock. Its bottom edge, ry + 10·size, sits 2·size
            // below the rock top.
            int rx = rockX / s - RaccoonLogo.WIDTH * size / 2;
            int ry = rockTop / s - RaccoonLogo.HEIGHT * size + size * 2;
            RaccoonLogo.draw(g, rx, ry, size);
            // Striped tail to the left of the logo.
            for (int i = 0; i < 6; i++) {
                int color = (i % 2 == 0) ? 0xFF8C8C8C : 0xFF3A3A3A;
                // Six stripes, each 2·size wide and 3·size tall, extend leftwards from rx with
                // their bottoms level with the logo's.
                g.fill(rx - (i + 1) * size * 2, ry + RaccoonLogo.HEIGHT * size - size * 3,
                        rx - i * size * 2, ry + RaccoonLogo.HEIGHT * size, color);
            }
        }
        // Light darkening over the whole screen.
        g.fill(0, 0, guiW, guiH, 0x22000000);
    }

    /** Paint the hand-drawn landscape into the picture (resolution-independent fractions). */
    private static void paint(int w, int h) {
        // Layers go from back to front, each covering the ones before it. The finished picture is
        // uploaded only at the end.
        Canvas c = new Canvas(w, h);
        int lakeTop = lakeTop(h);
        int mr = moonR(h);
        int mx = moonX(w);
        int my = moonY(h);
        // Night sky: dark overhead, lighter towards the horizon.
        c.gradient(0, 0, w, lakeTop,
                new int[] { 0xFF03051A, 0xFF0B1336, 0xFF1F2250, 0xFF3A2A55 },
                new float[] { 0f, 0.4f, 0.75f, 1f });
        // Glowing band behind the diagonal star band.
        for (int y = 0; y < h * 7 / 10; y++) {
            int cx = (int) (w * 0.08f + y * 1.1f);
            c.glowRow(cx, y, w / 9, 0xA8B8FF, 22);
            c.glowRow(cx + (int) (Math.sin(y * 0.01) * w / 60.0), y, w / 30, 0xF0E8FF, 20);
        }
        // Two layers of moon halo, then the moon.
        c.glow(mx, my, mr * 6, 0xB8C8FF, 70);
        c.glow(mx, my, mr * 2, 0xE8ECFF, 90);
        moon(c, mx, my, mr);
        // Distant mountains with haze over them.
        c.mountains(h * 60 / 100, h * 20 / 100, 11, 0xFF2C3060);
        c.gradient(0, h * 50 / 100, w, h * 70 / 100,
                new int[] { 0x003A3C70, 0x403A3C70 }, new float[] { 0, 1 });
        // Mid mountains with forest on their skirts.
        c.mountains(h * 69 / 100, h * 14 / 100, 23, 0xFF1C1E40);
        c.forest(h * 72 / 100, h * 3 / 100, h * 6 / 100, w / 60, 5, 0xFF161830, 23, h * 6 / 100);
        // Faint fog layer between plateaus.
        c.gradient(0, h * 64 / 100, w, h * 78 / 100,
                new int[] { 0x00404880, 0x30404880 }, new float[] { 0, 1 });
        // Near mountains and a dense tree line stepping into the water.
        c.mountains(h * 79 / 100, h * 6 / 100, 37, 0xFF0D0E1F);
        c.forest(h * 80 / 100, h * 5 / 100, h * 10 / 100, w / 40, 9, 0xFF0A0B18, 37, h * 6 / 100);
        // Lake: a bank of darkness at the shoreline, then water fading with depth.
        c.rect(0, lakeTop - h / 200, w, lakeTop, 0xFF0A0B18);
        c.gradient(0, lakeTop, w, h,
                new int[] { 0xFF1A1C40, 0xFF0B0D22, 0xFF05060F }, new float[] { 0, 0.5f, 1 });
        c.glow(mx, lakeTop + (h - lakeTop) / 3, mr * 3, 0x9098D0, 40);
        // Foreground trees framing the picture.
        c.pine(w * 3 / 100, h + h / 20, h * 45 / 100, 0xFF040409);
        c.pine(w * 9 / 100, h + h / 30, h * 32 / 100, 0xFF040409);
        c.pine(w * 95 / 100, h + h / 20, h * 50 / 100, 0xFF040409);
        c.pine(w * 85 / 100, h + h / 25, h * 30 / 100, 0xFF040409);
        // The rock the raccoon lives on (the logo itself is drawn live, above).
        int rockX = w * 17 / 100;
        int rockY = h * 90 / 100;
        int rr = w / 18;
        c.disc(rockX, rockY, rr, 0xFF16182E);
        c.disc(rockX - rr / 6, rockY - rr / 8, rr * 85 / 100, 0xFF1C1E38);
        c.rect(rockX - rr, rockY, rockX + rr + 1, h, 0xFF0A0B18);
        // Darken the top and bottom edges.
        c.gradient(0, 0, w, h / 5, new int[] { 0x50000000, 0x00000000 }, new float[] { 0, 1 });
        c.gradient(0, h * 4 / 5, w, h, new int[] { 0x00000000, 0x60000000 }, new float[] { 0, 1 });
        c.upload(PICTURE);
    }

    /** The moon: a disc lit on the left and shaded toward the right, with craters. */
    private static void moon(Canvas c, int mx, int my, int r) {
        for (int y = -r; y <= r; y++) {
            for (int x = -r; x <= r; x++) {
                double d = Math.sqrt(x * x + y * y);
                if (d > r) {
                    continue;
                }
                // shade is 0 for x at or left of -0.3r and reaches 0.93 at the right rim, since (r
                // + 0.3r) / 1.4r ≈ 0.93. It is then squared and scaled by 0.85 as the mix weight.
                double shade = Math.max(0, Math.min(1, (x + r * 0.3) / (r * 1.4)));
                int lit = Paint.mix(0xFFF8F4E2, 0xFF3A3C55, (float) (shade * shade * 0.85));
                // The rim tint weight (d/r)^6 × 0.5 is 0.5 at the edge but only about 0.008 at
                // half the radius.
                lit = Paint.mix(lit, 0xFF9A98A0, (float) Math.pow(d / r, 6) * 0.5f);
                c.blend(mx + x, my + y, lit);
            }
        }
        // Each triple holds the x and y offsets and the radius as percentages of r. With r=64, the
        // first crater sits at (-22, -16) with radius 11.
        int[][] craters = { { -35, -25, 18 }, { -5, 25, 14 }, { -30, 40, 10 }, { 15, -40, 9 }, { -55, 5, 8 }, { 5, -5, 6 } };
        for (int[] cr : craters) {
            c.disc(mx + r * cr[0] / 100, my + r * cr[1] / 100, Math.max(1, r * cr[2] / 100), 0x30605840);
            // A smaller, fainter disc one pixel up and left, with radius r·size/140, adds a
            // highlight.
            c.disc(mx + r * cr[0] / 100 - 1, my + r * cr[1] / 100 - 1, Math.max(1, r * cr[2] / 140), 0x18FFFFFF);
        }
    }
}
