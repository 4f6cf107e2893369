/*
 * Runs an editor screen where the player paints a 10 by 16 grid of colour indices held by Cape,
 * picking colours from a two-column palette. Clicking a swatch sets the shared selection. Clicking
 * a grid square starts a paint stroke that continues through drags using the colour captured at
 * press time, and the release ends the stroke. Buttons on the right cycle presets, fill the cape,
 * restore the design captured when the screen was built, or toggle the custom cape. Every edit
 * path copies Cape.save() into Settings.capeDesign, and Settings.save() runs on stroke release and
 * when the screen is removed.
 */
package dev.drasavia;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

public class CapeScreen extends BaseScreen {

    /**
     * The grid spans 10 * 9 = 90 px across and 16 * 9 = 144 px down.
     */
    private static final int CELL = 9;   // pixels per pixel-square on screen
    private static final int SWATCH = 16;
    /**
     * Static, so the picked colour survives closing and reopening the screen; it indexes both
     * Cape.COLORS and Cape.COLOR_NAMES.
     */
    private static int selected = 4; // last colour the player picked

    private int presetIndex = 0;
    private boolean painting = false;
    private int paintColor = 0;
    private final String startDesign = Cape.save(); // for an "undo everything"
    /**
     * Ticks left to show the "Now click the cape!" hint: set to 60 when a swatch is picked,
     * cleared when painting starts, and counted down in tick.
     */
    private int hintTicks = 0;

    public CapeScreen(Screen parent) {
        super("Cape Maker", "1. Pick a colour  2. Click or drag on the cape picture", parent);
    }

    private int gridX() {
        return panelLeft() + 14;
    }

    private int gridY() {
        return TOP;
    }

    private int paletteX() {
        // The palette starts 10 px right of the grid's right edge, i.e. panelLeft + 14 + 90 + 10 =
        // panelLeft + 114.
        return gridX() + Cape.W * CELL + 10;
    }

    @Override
    protected int panelBottom() {
        // The panel must reach below the grid plus a margin: 50 + 144 + 6 + 20 = 220, clipped to 4
        // px above the screen bottom on short windows.
        return Math.min(height - 4, gridY() + Cape.H * CELL + 6 + 20);
    }

    @Override
    protected void init() {
        // All buttons share one 150 px column, right-aligned 8 px inside the panel.
        int x = panelRight() - 8 - BUTTON_WIDTH;

        describe(toggle(x, rowY(0), () -> "Custom Cape: " + onOff(Settings.customCape),
                () -> Settings.customCape = !Settings.customCape), "Only you can see your cape");

        describe(toggle(x, rowY(1), () -> "Design: " + Cape.PRESETS[presetIndex], () -> {
            // Wraps back to preset 0 after the last one; presetIndex starts at 0 each time the
            // screen is built, so the first click always loads preset 1.
            presetIndex = (presetIndex + 1) % Cape.PRESETS.length;
            Cape.preset(presetIndex);
            Settings.capeDesign = Cape.save();
        }), "Start from a ready-made design");

        describe(toggle(x, rowY(2), () -> "Paint whole cape", () -> {
            // Overwrites every square with the selected palette index.
            Cape.clear(selected);
            Settings.capeDesign = Cape.save();
        }), "Paint the whole cape in the colour you picked");

        describe(toggle(x, rowY(3), () -> "Undo all changes", () -> {
            Cape.load(startDesign);
            Settings.capeDesign = Cape.save();
        }), "Go back to how your cape was when you opened this menu");

        // Back sits 4 px lower than a normal row, below the four toggles.
        action(x, rowY(4) + 4, BUTTON_WIDTH, "Back", this::onClose);
    }

    // which pixel-square is under (mx, my); -1 if outside the grid.
    private int cellX(double mx) {
        // Floor rather than an int cast, so points just left of the grid give -1 instead of column
        // 0; e.g. mx = gridX - 3 gives floor(-0.33) = -1.
        int c = (int) Math.floor((mx - gridX()) / (double) CELL);
        return c >= 0 && c < Cape.W ? c : -1;
    }

    private int cellY(double my) {
        int c = (int) Math.floor((my - gridY()) / (double) CELL);
        return c >= 0 && c < Cape.H ? c : -1;
    }

    private int swatchAt(double mx, double my) {
        // Swatches sit on an 18 px pitch (16 plus a 2 px gap), matching the i % 2 / i / 2 layout
        // in the drawing loop; e.g. 20 px right and 40 px down from the palette origin gives col
        // 1, row 2, index 5.
        int col = (int) Math.floor((mx - paletteX()) / (double) (SWATCH + 2));
        int row = (int) Math.floor((my - gridY()) / (double) (SWATCH + 2));
        if (col >= 0 && col <= 1 && row >= 0 && row <= 5) return row * 2 + col;
        return -1;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        int s = swatchAt(event.x(), event.y());
        if (s >= 0) {
            selected = s;
            hintTicks = 60;
            return true;
        }
        int cx = cellX(event.x()), cy = cellY(event.y());
        if (cx >= 0 && cy >= 0) {
            // The colour is captured for the whole stroke so drag events reuse it.
            paintColor = selected;
            Cape.set(cx, cy, paintColor);
            // Saved at once so a single click with no drag still updates the stored design;
            // writing settings to disk waits for the release.
            Settings.capeDesign = Cape.save();
            hintTicks = 0;
            // This flag routes the following drags and the release to this screen instead of
            // super.
            painting = true;
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        if (painting) {
            // Each drag event paints the square under the cursor; capeDesign is only refreshed
            // when the stroke ends.
            Cape.set(cellX(event.x()), cellY(event.y()), paintColor);
            return true;
        }
        return super.mouseDragged(event, dx, dy);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (painting) {
            painting = false;
            // Drags changed the grid without updating capeDesign, so the design is captured and
            // written out here.
            Settings.capeDesign = Cape.save();
            Settings.save();
            return true;
        }
        return super.mouseReleased(event);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);

        // the cape picture: a grid of pixel-squares.
        int gx = gridX(), gy = gridY();
        // A 1 px grey rectangle is drawn first and then covered by the cells, leaving only a
        // frame.
        g.fill(gx - 1, gy - 1, gx + Cape.W * CELL + 1, gy + Cape.H * CELL + 1, 0xFF555555);
        for (int y = 0; y < Cape.H; y++)
            for (int x = 0; x < Cape.W; x++) {
                int px = gx + x * CELL, py = gy + y * CELL;
                // Cape.get gives a palette index, which is mapped through Cape.COLORS to a fill
                // colour.
                g.fill(px, py, px + CELL, py + CELL, Cape.COLORS[Cape.get(x, y)]);
            }
        // outline under the cursor so you know what you're painting
        int hx = cellX(mouseX), hy = cellY(mouseY);
        if (hx >= 0 && hy >= 0) {
            int px = gx + hx * CELL, py = gy + hy * CELL;
            g.outline(px, py, CELL, CELL, 0xFFFFFFFF);
        }

        // the palette, and which swatch is picked
        for (int i = 0; i < Cape.COLORS.length; i++) {
            int px = paletteX() + (i % 2) * (SWATCH + 2);
            int py = gy + (i / 2) * (SWATCH + 2);
            g.fill(px, py, px + SWATCH, py + SWATCH, Cape.COLORS[i]);
            if (i == selected) g.outline(px - 1, py - 1, SWATCH + 2, SWATCH + 2, 0xFFFFFFFF);
        }
        // The colour name sits below the six swatch rows (6 * 18 + 4 = 112 px under the grid top);
        // when the picked colour equals 0xFF111111, the text is drawn light grey instead.
        g.text(font, Cape.COLOR_NAMES[selected], paletteX(), gy + 6 * (SWATCH + 2) + 4,
                Cape.COLORS[selected] == 0xFF111111 ? 0xFFAAAAAA : Cape.COLORS[selected], true);

        if (hintTicks > 0) {
            g.text(font, "Now click", paletteX(), gy + 6 * (SWATCH + 2) + 16, 0xFFFFFFFF, true);
            g.text(font, "the cape!", paletteX(), gy + 6 * (SWATCH + 2) + 26, 0xFFFFFFFF, true);
        }

        if (!Settings.customCape)
            g.text(font, "Turn on Custom Cape to wear it", panelRight() - 8 - BUTTON_WIDTH, rowY(5) + 4,
                    0xFFFF7777, true);
    }

    @Override
    public void tick() {
        super.tick();
        // One decrement per tick, so a value of 60 shows the hint for 60 ticks.
        if (hintTicks > 0) hintTicks--;
    }

    @Override
    public void removed() {
        // Closing the screen by any route writes the current grid to disk, including toggle edits
        // that only updated capeDesign in memory.
        Settings.capeDesign = Cape.save();
        Settings.save();
    }
}
