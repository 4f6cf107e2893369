/*
 * Holds two look settings, each stored as an index in Settings and read through floorMod, so any
 * int maps to a valid entry. The hit tint is written into the overlay texture by applyHitColor,
 * which needs overlay to have been set first. The time mode swaps the time of day shown, through
 * shownTicks, while keeping the real day count.
 */
package dev.drasavia;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.texture.DynamicTexture;

/**
 * Simple looks settings: the colour of the hit flash overlay and the shown time of day.
 */
public class Looks {
    /** Names of the tintable hit-flash colors, in the order the setting indexes them. */
    public static final String[] HIT_NAMES = {"Red", "Orange", "Yellow", "Green",
            "Cyan", "Blue", "Purple", "Pink", "White"};

    /**
     * Plain RGB values that line up with HIT_NAMES; applyHitColor adds the alpha.
     */
    private static final int[] HIT_COLORS = {0xFF0000, 0xFF8800, 0xFFEE00, 0x22FF22,
            0x00E5FF, 0x2255FF, 0xAA33FF, 0xFF55CC, 0xFFFFFF};

    /** The hit flash overlay texture, once set. */
    public static DynamicTexture overlay;

    /** The chosen hit-flash tint name. */
    public static String hitName() {
        return HIT_NAMES[Math.floorMod(Settings.hitColor, HIT_NAMES.length)];
    }

    /** Fills the overlay's hit area with the chosen color and uploads it. */
    public static void applyHitColor() {
        if (overlay == null) return;
        NativeImage img = overlay.getPixels();
        if (img == null) return;
        // Alpha 0xB2 keeps the tint partly see-through over the scene.
        int argb = 0xB2000000 | HIT_COLORS[Math.floorMod(Settings.hitColor, HIT_COLORS.length)];
        // Only the 16x8 area at the top-left of the overlay image is filled. The image has to be
        // uploaded afterwards, or the change never reaches the GPU.
        for (int y = 0; y < 8; y++)
            for (int x = 0; x < 16; x++)
                img.setPixel(x, y, argb);
        overlay.upload();
    }

    public static final String[] TIME_NAMES = {"Normal", "Day", "Sunset", "Night", "Sunrise"};
    /** Ticks within the daily cycle for each mode; -1 keeps the real time. */
    private static final long[] TIME_TICKS = {-1, 6000, 12500, 18000, 23300};

    /** The fake-time mode name. */
    public static String timeName() {
        return TIME_NAMES[Math.floorMod(Settings.timeMode, TIME_NAMES.length)];
    }

    /** The tick to SHOW instead of the real one, or the real one when Normal is chosen. */
    public static long shownTicks(long real) {
        long t = TIME_TICKS[Math.floorMod(Settings.timeMode, TIME_TICKS.length)];
        if (t < 0) return real;
        // Rounds down to the start of the current 24000-tick day; the negative branch uses
        // floorDiv so that -1000 goes to -24000, not to 0. For example, real 30000 in Sunset mode
        // gives 24000 + 12500 = 36500.
        long day = (real >= 0 ? real / 24000 : Math.floorDiv(real, 24000)) * 24000;
        return day + t;          // keep the real day number
    }

    /** Whether a fake-time mode is active. */
    public static boolean timeChanged() {
        // Index 0 is Normal, the only mode that keeps the real time.
        return Math.floorMod(Settings.timeMode, TIME_TICKS.length) != 0;
    }
}
