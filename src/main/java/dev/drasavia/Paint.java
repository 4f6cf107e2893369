/*
 * Holds drawing helpers shared by other classes. begin and end bracket drawing in raw window
 * pixels by undoing the GUI scale on the pose stack, so every begin needs a matching end. mix
 * blends ARGB colours, and ridge gives smooth noise that stays the same for a given seed.
 */
package dev.drasavia;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Shared drawing helpers: raw-pixel drawing, color blending and noise.
 */
public class Paint {
    /** Starts raw-pixel drawing on the GUI matrix and returns the gui scale; pair with end(). */
    public static int begin(GuiGraphicsExtractor g) {
        // Clamped to 1, so the 1/s scale below never divides by zero.
        int s = Math.max(1, Minecraft.getInstance().getWindow().getGuiScale());
        g.pose().pushMatrix();
        // After this, one unit is one framebuffer pixel. At GUI scale 3, a 3-unit fill covers what
        // one GUI pixel used to.
        g.pose().scale(1f / s, 1f / s);
        return s;
    }

    /** Matches begin(). */
    public static void end(GuiGraphicsExtractor g) {
        g.pose().popMatrix();
    }

    /** Linear blend of two ARGB colors, amount 0..1. */
    public static int mix(int from, int to, float amount) {
        amount = Math.max(0f, Math.min(1f, amount));
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int fromChannel = (from >>> shift) & 0xFF;
            int toChannel = (to >>> shift) & 0xFF;
            result |= Math.round(fromChannel + (toChannel - fromChannel) * amount) << shift;
        }
        return result;
    }

    /**
     * Multi-octave sine noise, deterministic per seed.
     */
    public static float ridge(float x, int seed, float scale) {
        // A new Random with the same seed gives the same five frequencies and phases on every
        // call. That makes the result a smooth function of x alone.
        Random rnd = new Random(seed);
        float y = 0f, amp = 1f;
        for (int i = 0; i < 5; i++) {
            float freq = (0.6f + rnd.nextFloat()) * (i + 1) * 1.7f / scale;
            float phase = rnd.nextFloat() * 6.28f;
            y += (float) Math.sin(x * freq + phase) * amp;
            // The amplitudes go 1, 0.5, 0.25, 0.125 and 0.0625, so the sum always stays within
            // ±1.9375.
            amp *= 0.5f;
        }
        return y;
    }
}
