/*
 * Holds a 15 by 15 grid of on/off cells in one static array, which both the editor and the in-game
 * overlay read, with the colour taken from Settings.crosshairColor. preset fills the grid from a
 * shape rule, and draw turns each set cell into a filled square of the given scale. save and load
 * turn the grid into a 225-character string and back. The static block runs preset(0), so a Plus
 * is in place before any setting is loaded.
 */
package dev.drasavia;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * A crosshair made by hand, one square at a time.
 *
 * The same pixel grid is drawn in the editor and, scaled up, in the game,
 * so the two always match.
 */
public class Crosshair {

    public static final int SIZE = 15;
    /**
     * MIDDLE is 7, the centre cell of a 15-cell row.
     */
    public static final int MIDDLE = SIZE / 2;

    public static final String[] COLOR_NAMES = {
            "White", "Red", "Lime", "Cyan", "Yellow", "Pink", "Orange", "Black"
    };

    /** ARGB colours, in the same order as {@link #COLOR_NAMES}. */
    public static final int[] COLORS = {
            0xFFFFFFFF, 0xFFFF3333, 0xFF55FF55, 0xFF33EEFF,
            0xFFFFEE33, 0xFFFF77CC, 0xFFFF9933, 0xFF000000
    };

    public static final String[] PRESET_NAMES = {
            "Plus", "Small Plus", "Dot", "Circle", "X", "Square", "Plus + Gap"
    };

    private static boolean[] pixels = new boolean[SIZE * SIZE];

    /**
     * Cells out of range read as off and writes to them are ignored, so callers can pass any
     * coordinate.
     */
    public static boolean get(int x, int y) {
        return x >= 0 && y >= 0 && x < SIZE && y < SIZE && pixels[y * SIZE + x];
    }

    public static void set(int x, int y, boolean on) {
        if (x >= 0 && y >= 0 && x < SIZE && y < SIZE) pixels[y * SIZE + x] = on;
    }

    public static void clear() {
        pixels = new boolean[SIZE * SIZE];
    }

    public static int color() {
        return COLORS[Settings.crosshairColor];
    }

    /** Fill the grid with one of the classic crosshairs to start from. */
    public static void preset(int which) {
        clear();
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                int dx = x - MIDDLE;
                int dy = y - MIDDLE;
                // dx and dy count cells from the centre, so each rule below is symmetric about it.
                int dist2 = dx * dx + dy * dy;
                boolean on;
                switch (which) {
                    case 0 -> on = (dx == 0 && Math.abs(dy) <= 5) || (dy == 0 && Math.abs(dx) <= 5);
                    case 1 -> on = (dx == 0 && Math.abs(dy) <= 2) || (dy == 0 && Math.abs(dx) <= 2);
                    case 2 -> on = Math.abs(dx) + Math.abs(dy) <= 1;
                    // Keeps cells whose squared distance is 16 to 26, a ring about 4 to 5 cells
                    // out: (4,0) gives 16 and (5,1) gives 26, both on, while (3,2) gives 13 and
                    // stays off. The centre dot is added.
                    case 3 -> on = dist2 >= 16 && dist2 <= 26 || (dx == 0 && dy == 0);
                    case 4 -> on = Math.abs(dx) == Math.abs(dy) && Math.abs(dx) <= 4;
                    case 5 -> on = Math.max(Math.abs(dx), Math.abs(dy)) == 4 || (dx == 0 && dy == 0);
                    // Any other index, 6 included, draws a plus whose arms start 3 cells out,
                    // leaving a two-cell gap around the centre dot.
                    default -> on = (dx == 0 && Math.abs(dy) >= 3 && Math.abs(dy) <= 7)
                            || (dy == 0 && Math.abs(dx) >= 3 && Math.abs(dx) <= 7)
                            || (dx == 0 && dy == 0);
                }
                set(x, y, on);
            }
        }
    }

    /** Draw the crosshair centred on a point, one square at a time. */
    public static void draw(GuiGraphicsExtractor g, int cx, int cy, int scale) {
        int color = color();
        // The extra half cell centres the middle square on the point: with scale 2, left is cx -
        // 15, so the middle cell spans cx - 1 to cx + 1.
        int left = cx - MIDDLE * scale - scale / 2;
        int top = cy - MIDDLE * scale - scale / 2;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                if (get(x, y)) {
                    int px = left + x * scale;
                    int py = top + y * scale;
                    g.fill(px, py, px + scale, py + scale, color);
                }
            }
        }
    }

    /** Counts how many times the in-game crosshair has been drawn. */
    public static int drawnInGame;

    public static void drawInGame(GuiGraphicsExtractor g) {
        // The count goes up before the camera check, so it also counts calls made outside first
        // person.
        drawnInGame++;
        Minecraft mc = Minecraft.getInstance();
        // Only drawn in first person.
        if (!mc.options.getCameraType().isFirstPerson()) return;
        draw(g, g.guiWidth() / 2, g.guiHeight() / 2, Settings.crosshairScale);
    }

    /** The grid as one string, so it can be stored as a setting. */
    public static String save() {
        StringBuilder s = new StringBuilder();
        // There is one character per cell in row order, '#' for on and '.' for off, 225 in all.
        for (boolean p : pixels) s.append(p ? '#' : '.');
        return s.toString();
    }

    public static void load(String s) {
        // A missing or wrong-length string resets the grid to the Plus preset; any character other
        // than '#' loads as off.
        if (s == null || s.length() != SIZE * SIZE) {
            preset(0);
            return;
        }
        for (int i = 0; i < pixels.length; i++) pixels[i] = s.charAt(i) == '#';
    }

    static {
        preset(0);
    }
}
