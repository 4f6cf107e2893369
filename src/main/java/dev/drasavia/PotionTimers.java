/*
 * Lists every active effect on the local player as one line each, down the right edge starting
 * just below the screen centre. line builds the text: name, Roman numeral level and remaining
 * time. effects takes a snapshot of the effects, and draw places each line on a dark backing and
 * picks its colour.
 */
package dev.drasavia;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

/** Potion timers on the right edge: every active effect as a line
 *  - "Speed II  1:43" - flashing red when about to expire. */
public class PotionTimers {
    /**
     * Indexed by amplifier, so amplifier 0 (level I) adds nothing. Amplifiers of 10 and above fall
     * back to digits, so amplifier 10 shows " 11".
     */
    private static final String[] ROMAN = {"", " II", " III", " IV", " V",
        " VI", " VII", " VIII", " IX", " X"};

    /** "Speed II  1:43" - the line drawn for each effect. */
    public static String line(MobEffectInstance e) {
        String name = e.getEffect().value().getDisplayName().getString();
        int amp = e.getAmplifier();
        String level = amp < ROMAN.length ? ROMAN[amp] : " " + (amp + 1);
        String time;
        if (e.isInfiniteDuration()) {
            time = "**:**";
        } else {
            // Game ticks run at 20 per second. For example, 2060 ticks is 103 s, which shows as
            // "1:43".
            int seconds = e.getDuration() / 20;
            time = (seconds / 60) + ":" + (seconds % 60 < 10 ? "0" : "") + (seconds % 60);
        }
        return name + level + "  " + time;
    }

    public static List<MobEffectInstance> effects() {
        LocalPlayer p = Minecraft.getInstance().player;
        // Returns a new list, so drawing never iterates the player's own collection.
        return p == null ? List.of() : new ArrayList<>(p.getActiveEffects());
    }

    public static void draw(GuiGraphicsExtractor g) {
        List<MobEffectInstance> list = effects();
        if (list.isEmpty()) return;
        Font font = Minecraft.getInstance().font;
        int y = g.guiHeight() / 2 + 10;
        for (MobEffectInstance e : list) {
            String text = line(e);
            int x = g.guiWidth() - font.width(text) - 6;
            // The effect colour is forced to full opacity.
            int color = 0xFF000000 | e.getEffect().value().getColor();
            // Within the last 100 ticks (5 s), the line toggles to red every 250 ms.
            if (!e.isInfiniteDuration() && e.endsWithin(100)
                    && (System.currentTimeMillis() / 250) % 2 == 0) {
                color = 0xFFFF5555;
            }
            g.fill(x - 2, y - 1, x + font.width(text) + 2, y + 9, 0x80000000);
            g.text(font, text, x, y, color, true);
            // Lines are 11 px apart, which leaves a gap under each 9 px font row and its backing.
            y += 11;
        }
    }
}
