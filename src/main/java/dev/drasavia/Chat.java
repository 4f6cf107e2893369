/*
 * Rewrites each incoming chat line before display by stacking identical consecutive lines under a
 * repeat counter, marking and sounding a ping when the local player's name appears as a mention,
 * and optionally prefixing the local time. These steps run in that order inside process, each
 * wrapping the component built by the one before. Static fields carry state between calls: the
 * previous raw text, the exact component last returned, and the length of the current run.
 * Stacking removes the previous line from the caller's list and runs the refresh callback so the
 * list is rebuilt.
 */
package dev.drasavia;

import java.time.LocalTime;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;

/**
 * Makes the chat nicer, three ways:
 *
 *   - Spam stacking: the same line appearing again and again is collapsed into
 *     ONE line with a counter, "(x5)". The rule is deliberately simple: stack
 *     if the line is identical and the newest message in chat is the line we
 *     showed for it last time.
 *   - Mention pings: when someone in chat says your name, play a sound and mark
 *     the message. A name stuck inside a longer word doesn't ping.
 *   - Timestamps: an optional "[8:42] " prefix on every line.
 */
public class Chat {

    /**
     * Raw text of the previous message, taken before any counter or prefix is added, so
     * decorations never affect the equality test.
     */
    private static String lastText = null;
    /**
     * Compared by identity with the list head, so any other line that arrived in between prevents
     * stacking.
     */
    private static Component lastShown = null;
    private static int repeats = 1;

    /**
     * Called for every incoming message. Returns the (possibly rewritten) line
     * to display. Both side effects – stacking (which replaces the previous line
     * instead of adding a new one) and the ping – happen here.
     *
     * @param all     the mutable message list (so a stacked repeat can replace
     *                the line above it)
     * @param refresh marks that the list changed and the lines need re-wrapping
     */
    public static Component process(Component message, List<GuiMessage> all, Runnable refresh) {
        String text = message.getString();
        // The decorations go on a copy, leaving the incoming component as it was.
        MutableComponent out = message.copy();

        // Spam stacking: identical line AND it's the top, so it can't eat
        // anything else in between.
        if (Settings.chatStack) {
            boolean same = text.equals(lastText)
                    && !all.isEmpty() && all.getFirst().content() == lastShown;
            if (same) {
                repeats++;
                // The earlier line of the run is dropped and this one carries the count; on the
                // third identical line, the list holds one entry ending "(x3)".
                all.removeFirst();
                refresh.run();
                out.append(Component.literal(" (x" + repeats + ")").withColor(0xAAAAAA));
            } else {
                repeats = 1;
            }
        } else {
            // With stacking off the run never grows, so the ping check below applies to every
            // line.
            repeats = 1;
        }
        // Updated on every call, even with stacking off, so turning stacking on compares against
        // the true previous line.
        lastText = text;

        // Mention ping: someone said your name.
        Minecraft mc = Minecraft.getInstance();
        if (Settings.chatPing && mc.player != null) {
            String name = mc.player.getGameProfile().name();
            // Names shorter than 3 characters never ping.
            if (name.length() >= 3 && mentionsYou(text, name)) {
                // The marker goes outside the counter but inside the timestamp.
                out = Component.literal("» ").withColor(0xFFDD33).append(out);
                // Only the first line of a run sounds; stacked repeats keep the marker but stay silent.
                if (repeats == 1) mc.getSoundManager().play(
                        SimpleSoundInstance.forUI(SoundEvents.EXPERIENCE_ORB_PICKUP, 1.4f));
            }
        }

        // Timestamps go on last, so they stand outside the "(xN)" counter.
        if (Settings.chatTimestamps) {
            LocalTime now = LocalTime.now();
            // The hour is not zero-padded but the minutes are, so 8:05 shows as "[8:05] ".
            out = Component.literal(String.format("[%d:%02d] ", now.getHour(), now.getMinute()))
                    .withColor(0x888888)
                    .append(out);
        }

        // Kept so the next call can check by identity whether the list head is still this line.
        lastShown = out;
        return out;
    }

    /**
     * True when the message is about you, rather than merely containing your
     * letters. A name stuck inside a longer word doesn't count, and neither
     * does your own name used as the sender of the line.
     */
    static boolean mentionsYou(String text, String name) {
        // The lookbehind and lookahead reject a letter, digit or underscore on either side,
        // matching case-insensitively including non-ASCII letters; quoting makes regex characters
        // in the name match literally. For the name "Bob", "hi bob!" matches but "Bobby" does not.
        Pattern p = Pattern.compile(
                "(?<![\\p{L}\\p{N}_])" + Pattern.quote(name) + "(?![\\p{L}\\p{N}_])",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(text);
        while (m.find()) {
            // What's before the name, minus any [RANK] tag. If nothing is left,
            // or just one short rank-like word followed by a ":", "»" or ">"
            // after the name, the name is the sender's prefix, not a mention.
            String before = text.substring(0, m.start()).replaceAll("\\[[^\\]]*\\]", "").trim();
            String after = text.substring(m.end()).stripLeading();
            boolean nothingBefore = !before.matches(".*[\\p{L}\\p{N}].*");
            // One token of up to 16 non-space characters, with an optional separator, counts as a
            // rank only when a ":", "»" or ">" follows the name; e.g. "Mod | Bob: hi" is skipped,
            // while "thanks Bob" pings.
            boolean rankThenYou = before.matches("[^\\s]{1,16}( ?[|»>-])?")
                    && (after.startsWith(":") || after.startsWith("»") || after.startsWith(">"));
            // Only this occurrence is skipped, and later occurrences in the same line are still
            // checked.
            if (nothingBefore || rankThenYou) continue;
            return true;
        }
        return false;
    }

    /** The text of the most recent line we showed. */
    public static String lastShownText() {
        // Returns an empty string before any message has been processed.
        return lastShown == null ? "" : lastShown.getString();
    }
}
