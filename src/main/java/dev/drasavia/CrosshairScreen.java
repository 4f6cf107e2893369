/*
 * Lets the user paint the shared Crosshair grid with the mouse and change its Settings. The grid
 * sits left of centre and the buttons right of it; cellX and cellY map a mouse position to a cell,
 * or to -1 outside. A click on the grid picks a paint value and sets painting, drags keep writing
 * that value, and release clears painting and saves settings; closing the screen saves again.
 * Under the grid, the preview calls Crosshair.draw at the chosen scale, the same call the game
 * uses.
 */
package dev.drasavia;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

/** Draw your own crosshair on a grid. */
public class CrosshairScreen extends BaseScreen {

    private static final int CELL = 8;

    /**
     * -1 means no preset has been picked yet, so the first press of Shape selects index 0, the
     * Plus.
     */
    private int presetIndex = -1;
    private boolean painting = false;
    private boolean paintValue = true;

    public CrosshairScreen(Screen parent) {
        super("Crosshair Maker", "Left click to draw, right click to rub out", parent);
    }

    private int gridX() {
        // The grid is 120 pixels wide and ends 10 pixels left of centre, while the buttons start
        // 10 pixels right of it.
        return width / 2 - 10 - Crosshair.SIZE * CELL;
    }

    private int gridY() {
        return TOP;
    }

    /**
     * With the grid at y 50 the sum is 50 + 120 + 22 + 16 + 20 = 228. The 22 and 16 match the
     * preview centre and its half-height, and the result is capped at height - 4 on short windows.
     */
    @Override
    protected int panelBottom() {
        // Tall enough for the grid, the preview and the Back button.
        return Math.min(height - 4, gridY() + Crosshair.SIZE * CELL + 22 + 16 + 20);
    }

    @Override
    protected void init() {
        int x = width / 2 + 10;
        toggle(x, rowY(0), () -> "Custom Crosshair: " + onOff(Settings.customCrosshair),
                () -> Settings.customCrosshair = !Settings.customCrosshair);

        toggle(x, rowY(1), () -> "Colour: " + Crosshair.COLOR_NAMES[Settings.crosshairColor],
                () -> Settings.crosshairColor = (Settings.crosshairColor + 1) % Crosshair.COLORS.length);

        // Cycles 1, 2, 3 and back to 1, because 3 % 3 + 1 gives 1.
        toggle(x, rowY(2), () -> "Size: " + Settings.crosshairScale + "x",
                () -> Settings.crosshairScale = Settings.crosshairScale % 3 + 1);

        toggle(x, rowY(3), () -> "Shape: " + (presetIndex < 0 ? "Pick one"
                        : Crosshair.PRESET_NAMES[presetIndex]),
                () -> {
                    presetIndex = (presetIndex + 1) % Crosshair.PRESET_NAMES.length;
                    // Choosing a shape overwrites the whole grid, hand-drawn cells included.
                    Crosshair.preset(presetIndex);
                });

        toggle(x, rowY(4), () -> "Clear", Crosshair::clear);

        action(x, rowY(5) + 4, BUTTON_WIDTH, "Back", this::onClose);
    }

    private int cellX(double mouseX) {
        // floor, unlike a cast, keeps positions just left of or above the grid negative, so -0.5
        // cells maps to -1 instead of cell 0.
        int cx = (int) Math.floor((mouseX - gridX()) / (double) CELL);
        return cx >= 0 && cx < Crosshair.SIZE ? cx : -1;
    }

    private int cellY(double mouseY) {
        int cy = (int) Math.floor((mouseY - gridY()) / (double) CELL);
        return cy >= 0 && cy < Crosshair.SIZE ? cy : -1;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Buttons get the click first, so the grid never paints under a widget.
        if (super.mouseClicked(event, doubleClick)) return true;
        int cx = cellX(event.x());
        int cy = cellY(event.y());
        if (cx < 0 || cy < 0) return false;
        // Left click flips the first cell and paints that value while dragging;
        // right click always rubs out.
        paintValue = event.button() == 0 && !Crosshair.get(cx, cy);
        // The value is fixed for the whole stroke, so dragging never toggles cells back and forth.
        Crosshair.set(cx, cy, paintValue);
        painting = true;
        return true;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (painting) {
            int cx = cellX(event.x());
            int cy = cellY(event.y());
            // Cells outside the grid are skipped, but the drag is still consumed while painting.
            if (cx >= 0 && cy >= 0) Crosshair.set(cx, cy, paintValue);
            return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (painting) {
            painting = false;
            // Settings are saved once per stroke, not once per cell.
            Settings.save();
            return true;
        }
        return super.mouseReleased(event);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);

        int gx = gridX();
        int gy = gridY();
        int size = Crosshair.SIZE * CELL;

        // The grid, with the middle cell marked.
        g.fill(gx - 1, gy - 1, gx + size + 1, gy + size + 1, 0xFF555555);
        for (int y = 0; y < Crosshair.SIZE; y++) {
            for (int x = 0; x < Crosshair.SIZE; x++) {
                boolean middle = x == Crosshair.MIDDLE && y == Crosshair.MIDDLE;
                // A set cell shows the crosshair colour, an unset middle cell is tinted, and the
                // rest alternate in a checkerboard by x + y.
                int color = Crosshair.get(x, y) ? Crosshair.color()
                        : middle ? 0xFF3A3A50 : ((x + y) % 2 == 0 ? 0xFF262626 : 0xFF303030);
                int px = gx + x * CELL;
                int py = gy + y * CELL;
                g.fill(px, py, px + CELL, py + CELL, color);
            }
        }

        // Highlight the cell under the cursor.
        int hx = cellX(mouseX);
        int hy = cellY(mouseY);
        if (hx >= 0 && hy >= 0) {
            int px = gx + hx * CELL;
            int py = gy + hy * CELL;
            // The translucent white is drawn over the cell, so it lightens whatever colour is
            // under it.
            g.fill(px, py, px + CELL, py + CELL, 0x60FFFFFF);
        }

        // What it looks like in the game, at the size you picked.
        int previewY = gy + size + 22;
        // The strip is 32 pixels tall and centred on previewY, 22 pixels below the grid.
        g.fill(gx, previewY - 16, gx + size, previewY + 16, 0xFF4A6A8A);
        Crosshair.draw(g, gx + size / 2, previewY, Settings.crosshairScale);
        g.text(font, "Preview", gx + 2, previewY - 15, 0xFFFFFFFF, true);
    }

    @Override
    public void removed() {
        // Saving on close also stores changes made with the buttons.
        Settings.save();
    }
}
