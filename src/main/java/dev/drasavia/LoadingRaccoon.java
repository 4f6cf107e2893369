/*
 * Paints a small pixel-art raccoon that walks from left to right across the bottom of the screen
 * on a two-frame loop. draw works out the scale, position and frame from time elapsed since class
 * load. It then passes each sprite row to paintRow, which turns every character into a filled
 * square.
 */
package dev.drasavia;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * A pixel raccoon that walks across the bottom of the screen.
 */
public class LoadingRaccoon {
    /**
     * Set when the class loads, so the walk starts from that moment and not from the first draw.
     */
    private static final long START = System.currentTimeMillis();
    /** How many times the raccoon has been drawn. */
    public static int drawn = 0;

    private static final String[] BODY = {
            "...............G..G",
            "..............GGGGG",
            "DG...........GDWDDW",
            "GDG.GGGGGGGGGGDDDDD",
            ".GDGGGGGGGGGGGGWWWB",
            "...GGGGGGGGGGGGWWW.",
            "...GLLLLLLLLLGG....",
    };

    /**
     * Two leg rows for each of the two walking frames.
     */
    private static final String[][] LEGS = {
            {"...D.D......D.D....", "..D...D....D...D..."},
            {"....DD.......DD....", "....DD.......DD...."},
    };

    /** Paints the current walking frame near the bottom of the screen. */
    public static void draw(GuiGraphicsExtractor g, int w, int h) {
        drawn++;
        long ms = System.currentTimeMillis() - START;
        // One sprite pixel becomes s screen pixels, at least 2. For example, h = 720 gives s = 8.
        int s = Math.max(2, h / 90);
        int spriteW = 19 * s;
        // Moves 1 pixel every 25 ms and wraps over w + 2 * spriteW. The sprite starts fully off
        // the left edge and leaves fully past the right edge before it comes back.
        int x = (int) ((ms / 25) % (w + spriteW * 2)) - spriteW;
        // The frame switches every 160 ms.
        int frame = (int) (ms / 160) % 2;
        int bob = frame == 0 ? 0 : -s;
        // Leaves room for the 9 rows (7 body, 2 legs) plus a margin of one twenty-fourth of the
        // height.
        int y = h - 12 * s - h / 24;

        for (int r = 0; r < BODY.length; r++) {
            // On frame 1 every body row is raised by one sprite pixel. The legs below are not,
            // which gives the step motion.
            int by = y + r * s + (r <= 4 && frame == 1 ? -s : bob);
            paintRow(g, BODY[r], x, by, s, r <= 4 ? 4 : 0);
        }
        for (int r = 0; r < 2; r++)
            paintRow(g, LEGS[frame][r], x, y + (BODY.length + r) * s, s, 0);
    }

    private static void paintRow(GuiGraphicsExtractor g, String row, int x, int y, int s, int tailCols) {
        for (int c = 0; c < row.length(); c++) {
            int color = switch (row.charAt(c)) {
                case 'G' -> 0xFF8C8C8C;
                case 'D' -> 0xFF3A3A3A;
                case 'W' -> 0xFFEEEEEE;
                case 'L' -> 0xFFB4B4B4;
                case 'B' -> 0xFF101010;
                default -> 0;
            };
            // Unknown characters, such as '.', map to 0 and are skipped, so those cells stay
            // transparent.
            if (color != 0) g.fill(x + c * s, y, x + c * s + s, y + s, color);
        }
    }
}
