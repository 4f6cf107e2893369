/*
 * Draws a keystrokes overlay of movement keys, mouse buttons with click rates, and jump, with a
 * fading highlight on each key. Each frame, draw reads the seven key states and updates the shared
 * glow array, which keeps its values between frames. It then picks a corner from
 * Settings.keystrokesPlace and lays out four rows. Every cell goes through key, and the CPS
 * captions go through small. Both blend their colours with mix, driven by each key's glow.
 */
package dev.drasavia;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.joml.Matrix3x2fStack;

/**
 * The keystrokes HUD overlay: movement keys, mouse buttons with their CPS, and jump. Pressed keys light up and fade out.
 */
public class Keystrokes {
    /**
     * Indexed by Settings.keystrokesPlace in draw: 0 and 1 anchor to the bottom edge, 1 and 2 to
     * the right edge.
     */
    public static final String[] PLACES = {"Bottom Left", "Bottom Right", "Top Right", "Top Left"};

    /**
     * Cell size and spacing; WIDTH and HEIGHT below are built from these, so the block's size
     * follows any change here.
     */
    private static final int K = 20, GAP = 2;
    /**
     * Three 20-pixel keys plus two 2-pixel gaps gives 64.
     */
    public static final int WIDTH = K * 3 + GAP * 2;
    /**
     * The row heights (20, 20, 18, 10) plus three 2-pixel gaps give 74.
     */
    public static final int HEIGHT = K + GAP + K + GAP + 18 + GAP + 10;

    /**
     * Highlight strength per key, from 0 to 1, in the same order as the keys array in draw.
     */
    private static final float[] glow = new float[7];
    /**
     * Time of the previous draw; 0 means no frame has been drawn yet.
     */
    private static long lastFrame = 0L;

    /** Draws the keystrokes block; does nothing without a player. */
    public static void draw(GuiGraphicsExtractor g) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        Options o = mc.options;
        KeyMapping[] keys = {o.keyUp, o.keyLeft, o.keyDown, o.keyRight, o.keyAttack, o.keyUse, o.keyJump};

        long now = System.currentTimeMillis();
        // The glow drops by one full step per 120 ms, so a released key fades out in about 120 ms.
        // At a 16 ms frame the step is 0.133. The first frame uses 1, which clears any stale glow
        // at once.
        float fade = lastFrame == 0 ? 1f : Math.min(1f, (now - lastFrame) / 120f);
        lastFrame = now;
        for (int i = 0; i < keys.length; i++)
            glow[i] = keys[i].isDown() ? 1f : Math.max(0f, glow[i] - fade);

        int w = g.guiWidth(), h = g.guiHeight();
        // Place 3 and any unknown value fall to the default left edge.
        int x = switch (Settings.keystrokesPlace) {
            case 1, 2 -> w - WIDTH - 4;
            default -> 4;
        };
        int y = switch (Settings.keystrokesPlace) {
            case 2 -> 4;
            // Place 3 and any unknown value get a fixed top offset of 100 instead of the screen
            // edge.
            case 0, 1 -> h - HEIGHT - 4;
            default -> 100;
        };

        Font font = mc.font;
        key(g, font, x + K + GAP, y, K, K, label(o.keyUp), glow[0]);
        int row2 = y + K + GAP;
        key(g, font, x, row2, K, K, label(o.keyLeft), glow[1]);
        key(g, font, x + K + GAP, row2, K, K, label(o.keyDown), glow[2]);
        key(g, font, x + (K + GAP) * 2, row2, K, K, label(o.keyRight), glow[3]);

        int row3 = row2 + K + GAP;
        // (64 - 2) / 2 = 31, so LMB and RMB are each 31 wide.
        int lmbW = (WIDTH - GAP) / 2;
        key(g, font, x, row3, lmbW, 18, "LMB", glow[4]);
        key(g, font, x + lmbW + GAP, row3, WIDTH - lmbW - GAP, 18, "RMB", glow[5]);
        // The CPS text sits at row3 + 10, under the button label that key draws at row3 + 2.
        small(g, font, CpsCounter.left() + " CPS", x + lmbW / 2, row3 + 10, glow[4]);
        small(g, font, CpsCounter.right() + " CPS", x + lmbW + GAP + (WIDTH - lmbW - GAP) / 2, row3 + 10, glow[5]);

        int row4 = row3 + 18 + GAP;
        key(g, font, x, row4, WIDTH, 10, "", glow[6]);
        // Draws a 1-pixel bar 22 wide (64 minus 21 on each side) in the middle of the jump cell,
        // and it takes the same text colour blend as the labels.
        g.fill(x + 21, row4 + 4, x + WIDTH - 21, row4 + 5, mix(Theme.get(Theme.HUD_TEXT), 0xFF101010, glow[6]));
    }

    private static String label(KeyMapping key) {
        String s = key.getTranslatedKeyMessage().getString();
        // Names longer than 3 characters are cut to 3 without changing case; shorter ones are
        // upper-cased.
        return s.length() > 3 ? s.substring(0, 3) : s.toUpperCase();
    }

    private static void key(GuiGraphicsExtractor g, Font font, int x, int y, int w, int h, String text, float lit) {
        // Keeps the low 24 bits of the settings colour and forces alpha to 0xE0, so a lit key is
        // always mostly opaque.
        int bg = mix(Theme.get(Theme.HUD_BOX), 0xE0000000 | (Settings.color() & 0xFFFFFF), lit);
        g.fill(x, y, x + w, y + h, bg);
        // A 1-pixel bottom edge that brightens with the glow.
        g.fill(x, y + h - 1, x + w, y + h, mix(0x40000000, 0x60FFFFFF, lit));
        if (!text.isEmpty()) {
            // Cells at least 18 tall put the label near the top, which leaves room for the CPS
            // line. Shorter cells centre an 8-pixel text line vertically.
            int ty = h >= 18 ? y + 2 : y + (h - 8) / 2;
            g.centeredText(font, text, x + w / 2, ty, mix(Theme.get(Theme.HUD_TEXT), 0xFF101010, lit));
        }
    }

    private static void small(GuiGraphicsExtractor g, Font font, String text, int cx, int y, float lit) {
        Matrix3x2fStack pose = g.pose();
        pose.pushMatrix();
        pose.translate(cx, y);
        // The translate comes before the scale, so the text shrinks to 60% around its centre point
        // instead of drifting toward the origin.
        pose.scale(0.6f, 0.6f);
        g.centeredText(font, text, 0, 0, mix(Theme.get(Theme.HUD_TEXT), 0xFF101010, lit));
        pose.popMatrix();
    }

    private static int mix(int from, int to, float amount) {
        amount = Math.max(0f, Math.min(1f, amount));
        int result = 0;
        // Interpolates the four 8-bit channels, alpha included, each on its own. For example,
        // amount 0.5 between channel values 0x00 and 0xFF rounds 127.5 up to 0x80.
        for (int shift = 0; shift <= 24; shift += 8) {
            int fromChannel = (from >>> shift) & 0xFF;
            int toChannel = (to >>> shift) & 0xFF;
            result |= Math.round(fromChannel + (toChannel - fromChannel) * amount) << shift;
        }
        return result;
    }
}
