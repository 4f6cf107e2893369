/*
 * Shows the names in Emotes.NAMES as boxes on a flattened ring and starts the one under the
 * cursor. slot places box i, and pointedAt reverses the same geometry, so the box drawn as
 * selected is the one a click picks. extractRenderState stores the current choice in hovered each
 * frame, and keyReleased uses it when the emote key is let go. play closes the screen and starts
 * the emote, and the game is not paused while the wheel is open.
 */
package dev.drasavia;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * The emote wheel.
 *
 * Emotes are laid out in a ring and picked by the direction of the cursor
 * from the centre; the middle of the wheel picks nothing.
 */
public class EmoteWheelScreen extends Screen {

    public static final int RADIUS = 75;

    private static final int BOX_W = 56;
    private static final int BOX_H = 18;

    private int hovered = -1;
    private final Screen parent;

    public EmoteWheelScreen() {
        this(null);
    }

    public EmoteWheelScreen(Screen parent) {
        super(Component.literal("Emotes"));
        this.parent = parent;
    }

    /**
     * A null parent, from the no-argument constructor, returns straight to the game.
     */
    @Override
    public void onClose() {
        // Go back to the screen that opened the wheel, if any.
        minecraft.gui.setScreen(parent);
    }

    /** Where emote {@code i} sits around the ring, starting at the top. */
    public static int[] slot(int i, int width, int height) {
        // Angles start at -π/2, the top, and grow clockwise because screen y points down. Heights
        // are scaled by 0.8, so the ring is 150 pixels wide and 120 tall.
        double angle = -Math.PI / 2 + (i * 2 * Math.PI) / Emotes.NAMES.length;
        return new int[]{
                width / 2 + (int) Math.round(Math.cos(angle) * RADIUS),
                height / 2 + (int) Math.round(Math.sin(angle) * RADIUS * 0.8)
        };
    }

    /** Which emote the cursor is pointing at, by angle from the centre,
        or -1 inside the middle circle. */
    private int pointedAt(double mx, double my) {
        double dx = mx - width / 2.0;
        // Dividing by 0.8 undoes the flattening, so the 20-pixel dead zone and the angles are
        // measured on a true circle.
        double dy = (my - height / 2.0) / 0.8;
        if (dx * dx + dy * dy < 20 * 20) return -1;
        double angle = Math.atan2(dy, dx) + Math.PI / 2;
        int n = Emotes.NAMES.length;
        // Adding π/2 puts the top at 0, and rounding to the nearest step gives each emote a wedge
        // centred on its box. With eight emotes, pointing straight left gives atan2 of π, so an
        // angle of 3π/2, which is 6 steps of π/4, slot 6. floorMod wraps the negative steps from
        // the upper left onto the last slots.
        return Math.floorMod((int) Math.round(angle / (2 * Math.PI / n)), n);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);
        // hovered is refreshed only here, so keyReleased acts on the choice from the latest frame.
        hovered = pointedAt(mouseX, mouseY);

        int cx = width / 2;
        int cy = height / 2;
        int accent = Settings.color();

        // The centre label shows the emote that would play.
        g.fill(cx - 34, cy - 12, cx + 34, cy + 12, 0xD0121216);
        g.fill(cx - 34, cy - 12, cx + 34, cy - 11, accent);
        String middle = hovered >= 0 ? Emotes.NAMES[hovered] : "Point at one";
        g.centeredText(font, middle, cx, cy - 4, hovered >= 0 ? 0xFFFFFFFF : 0xFF9A9AA2);

        for (int i = 0; i < Emotes.NAMES.length; i++) {
            int[] p = slot(i, width, height);
            boolean on = i == hovered;
            int x0 = p[0] - BOX_W / 2;
            int y0 = p[1] - BOX_H / 2;
            // The selected box keeps the accent's RGB with alpha E0.
            g.fill(x0, y0, x0 + BOX_W, y0 + BOX_H,
                    on ? (0xE0000000 | (accent & 0xFFFFFF)) : 0xC0121216);
            // Bottom edge, bright white on the selection.
            g.fill(x0, y0 + BOX_H - 1, x0 + BOX_W, y0 + BOX_H,
                    on ? 0xFFFFFFFF : 0x40FFFFFF);
            g.centeredText(font, Emotes.NAMES[i], p[0], p[1] - 4, on ? 0xFFFFFFFF : 0xFFDDDDDD);
        }

        g.centeredText(font, "Let go of J or click to play  |  Walk to stop",
                cx, height - 20, 0xFF9A9AA2);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        // No background, so the world stays visible behind the wheel.
    }

    private void play(int which) {
        // The screen closes to the game, not to the parent, before the emote starts; -1 only
        // closes it.
        minecraft.gui.setScreen(null);
        if (which >= 0) Emotes.start(which);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // The click position itself is used, not hovered from the last frame.
        int which = pointedAt(event.x(), event.y());
        if (which >= 0) play(which);
        // Clicks in the middle of the wheel are swallowed.
        return true;
    }

    @Override
    public boolean keyReleased(KeyEvent event) {
        // Releasing the emote key plays the emote being pointed at.
        if (DrasaVia.emoteKey.matches(event) && hovered >= 0) {
            play(hovered);
            return true;
        }
        // With nothing pointed at, or with another key, the release goes to the default handling.
        return super.keyReleased(event);
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while the wheel is open.
        return false;
    }
}
