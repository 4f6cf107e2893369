/*
 * Tracks the player's melee hits and turns them into HUD and in-world readouts. attacked records a
 * swing as pending. Over the next six ticks, tick decides whether the swing landed and updates the
 * combo and reach; it also expires the target and compares nearby health for damage numbers. draw
 * and nameTagLine only read this static state. The combo, reach and target features depend on
 * attacked being called on each attack; damage numbers work without it.
 */
package dev.drasavia;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.gizmos.TextGizmo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** The PvP utility pile: combo counter, swing reach, floating damage numbers,
 *  and a target HUD (name, health bar, gear). */
public class PvpInfo {
    // target tracking: who I last swung at
    private static final long TARGET_SHOW_MS = 8000;
    /**
     * Target of the last swing whether or not it landed; it is shown for up to 8 seconds.
     */
    private static LivingEntity target = null;
    private static long targetTime = 0;

    // a swing only "counts" once it actually lands (health drops, or it
    // gets hurt). Consecutive lands on the same target chain into a combo.
    private static final long COMBO_TIMEOUT_MS = 3000;
    /**
     * A swing waiting to be confirmed. Its health and reach are captured at swing time, and it
     * expires after pendingTicks ticks.
     */
    private static LivingEntity pending = null;
    private static int pendingTicks = 0;
    private static float pendingHealth = 0;
    private static double pendingReach = 0;
    /**
     * Number of landed hits in a row on comboTarget, each within 3 s of the previous one.
     */
    private static int combo = 0;
    private static LivingEntity comboTarget = null;
    private static long lastHitTime = 0;
    private static double lastReach = 0;
    /**
     * The player's hurtTime from the previous tick, used to spot a newly taken hit.
     */
    private static int myLastHurtTime = 0;

    // damage numbers: diff nearby entities' health each tick; pop text gizmos
    // over the victim's head
    private static final Map<Integer, Float> lastHealth = new HashMap<>();
    /**
     * Only increases; read through damageNumbersShown().
     */
    private static int damageNumbersShown = 0;

    /** Called when the player attacks an entity. */
    public static void attacked(LocalPlayer me, Entity e) {
        if (!(e instanceof LivingEntity living)) return;
        target = living;
        targetTime = System.currentTimeMillis();

        pending = living;
        pendingTicks = 6;
        // The health snapshot includes absorption, so a hit that only removes gold hearts still
        // counts.
        pendingHealth = health(living);
        // Reach is measured at the swing, before knockback moves the target.
        pendingReach = reach(me, living.getBoundingBox());
    }

    /** distance from the eyes to the nearest point of the box */
    public static double reach(LocalPlayer me, AABB box) {
        Vec3 eye = me.getEyePosition();
        // Clamps each eye coordinate into the box to find its nearest point. With the eye at x=0
        // and the box spanning x 3..4, the nearest x is 3. If the eye is inside the box, reach is
        // 0.
        Vec3 nearest = new Vec3(Math.max(box.minX, Math.min(eye.x, box.maxX)),
            Math.max(box.minY, Math.min(eye.y, box.maxY)),
            Math.max(box.minZ, Math.min(eye.z, box.maxZ)));
        return eye.distanceTo(nearest);
    }

    /** total health: real health plus absorption (gold hearts) */
    private static float health(LivingEntity e) {
        return e.getHealth() + e.getAbsorptionAmount();
    }

    public static void tick(Minecraft mc) {
        LocalPlayer me = mc.player;
        if (me == null || mc.level == null) return;
        long now = System.currentTimeMillis();

        // did the pending swing land? (health dropped, or it just got hurt)
        if (pending != null) {
            // hurtTime counts down after each hurt, so a value of 8 or more means a hurt within
            // the last few ticks.
            boolean landed = health(pending) < pendingHealth - 0.01f
                    || pending.hurtTime >= 8;
            if (landed) {
                boolean sameTarget = pending == comboTarget;
                // A hit on the same target within 3 s adds one; any other hit restarts at 1. Hits
                // at 0 s, 1.5 s and 4.6 s give 1, 2, 1.
                combo = sameTarget && (now - lastHitTime) <= COMBO_TIMEOUT_MS ? combo + 1 : 1;
                comboTarget = pending;
                lastHitTime = now;
                lastReach = pendingReach;
                pending = null;
            } else if (--pendingTicks <= 0) {
                pending = null; // the swing missed
            }
        }
        // taking a hit breaks the streak
        if (me.hurtTime > myLastHurtTime) {
            combo = 0;
        }
        myLastHurtTime = me.hurtTime;
        // The combo also resets after 3 s without a landed hit.
        if (now - lastHitTime > COMBO_TIMEOUT_MS) {
            combo = 0;
        }

        // target HUD expires if stale, dead, or out of range
        if (target != null && (!target.isAlive()
                || now - targetTime > TARGET_SHOW_MS
                || target.distanceTo(me) > 24.0f)) {
            target = null;
        }

        // Damage numbers are skipped when the setting is off, and the health snapshot is dropped, so
        // they resume from fresh readings afterwards.
        if (Settings.showDamageNumbers) damageNumbers(mc, me);
        else lastHealth.clear();
    }

    /**
     * Compares each living entity within 24 blocks against its health from the last run and pops a
     * number when it has dropped by more than 0.05. Healing is ignored. An entity seen for the
     * first time has no entry, so it never pops a number.
     */
    private static void damageNumbers(Minecraft mc, LocalPlayer me) {
        Map<Integer, Float> seen = new HashMap<>();
        for (Entity e : mc.level.entitiesForRendering()) {
            if (!(e instanceof LivingEntity living)) continue;
            if (e == me || e.distanceTo(me) > 24.0f) continue;
            float hp = health(living);
            seen.put(e.getId(), hp);
            Float before = lastHealth.get(e.getId());
            if (before != null && hp < before - 0.05f) {
                float dmg = before - hp;
                // 6 or more is red, 3 or more is orange, and less is yellow; a 4.5 hit shows
                // orange.
                int color = dmg >= 6 ? 0xFFFF4444 : dmg >= 3 ? 0xFFFFAA33 : 0xFFFFEE55;
                // A random horizontal offset of up to ±0.3 blocks keeps hits taken together from
                // stacking.
                double ox = (Math.random() - 0.5) * 0.6;
                double oz = (Math.random() - 0.5) * 0.6;
                Vec3 pos = new Vec3(
                    e.getX() + ox, e.getY() + e.getBbHeight() + 0.5, e.getZ() + oz);
                // Shown 0.5 above the head at 0.6 scale for 900 ms, then faded out.
                Gizmos.billboardText(oneDecimal(dmg), pos,
                    TextGizmo.Style.forColorAndCentered(color)
                        .withScale(0.6f))
                    .persistForMillis(900).fadeOut();
                damageNumbersShown++;
            }
        }
        // The map is replaced outright, so entities that left range or despawned are forgotten.
        lastHealth.clear();
        lastHealth.putAll(seen);
    }

    static String oneDecimal(float f) {
        // Rounds to tenths; 3.46 becomes 35, which prints "3.5".
        int tenths = Math.round(f * 10);
        return (tenths / 10) + "." + Math.abs(tenths % 10);
    }

    public static void draw(GuiGraphicsExtractor g) {
        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;
        int cx = g.guiWidth() / 2;
        int cy = g.guiHeight() / 2;

        // combo counter and reach sit under the crosshair, the target HUD to its right
        int y = cy + 14;
        // The combo appears only from the second hit in a chain.
        if (Settings.showCombo && combo >= 2) {
            String text = combo + "x COMBO";
            g.centeredText(font, text, cx, y, Settings.color());
            y += 10;
        }
        // Reach shows for 2 s after the last landed hit.
        if (Settings.showReach && lastReach > 0
                && System.currentTimeMillis() - lastHitTime < 2000) {
            g.centeredText(font, "Reach " + twoDecimals(lastReach), cx, y, 0xFFCCCCCC);
        }
        if (!onScreen() || target == null) return;
        drawTargetHud(g, font, cx + 36, cy + 8);
    }

    /** Target HUD: name, health bar + numbers, distance, armor and held item. */
    private static void drawTargetHud(GuiGraphicsExtractor g, Font font, int x, int y) {
        // Read into a local once, so the whole panel describes one entity.
        LivingEntity t = target;
        int w = 132, h = 46;
        // The panel is 132x46 with a 2 px accent strip in the settings colour on its left.
        g.fill(x, y, x + w, y + h, 0xC0121216);
        g.fill(x, y, x + 2, y + h, Settings.color());

        LocalPlayer me = Minecraft.getInstance().player;
        String dist = me == null ? "" : oneDecimal(t.distanceTo(me)) + "m";
        int distW = font.width(dist);
        g.text(font, dist, x + w - 4 - distW, y + 4, 0xFF9A9AA2, true);

        String name = t.getName().getString();
        // names with a built-in health readout: drop it, the bar below shows health
        int heart = name.indexOf(" \u2764");
        // Requires heart > 0, so the suffix is cut only when some name comes before it.
        if (heart > 0) name = name.substring(0, heart);
        // Width left for the name after the distance text on the same row.
        int maxName = w - 10 - distW - 6;
        if (font.width(name) > maxName) {
            // Drops one character at a time until the name plus ".." fits, always keeping at least
            // one character.
            while (font.width(name + "..") > maxName && name.length() > 1) {
                name = name.substring(0, name.length() - 1);
            }
            name = name + "..";
        }
        g.text(font, name, x + 6, y + 4, 0xFFFFFFFF, true);

        float hp = t.getHealth(), max = t.getMaxHealth(), abs = t.getAbsorptionAmount();
        // Health fraction clamped to 0..1. Above 60% it is green, above 30% yellow, otherwise red.
        float part = Math.max(0, Math.min(1, hp / max));
        int barX = x + 6, barY = y + 15, barW = w - 12;
        int barColor = part > 0.6f ? 0xFF55DD55 : part > 0.3f ? 0xFFEEDD44 : 0xFFEE4444;
        g.fill(barX, barY, barX + barW, barY + 5, 0xFF2A2A30);
        g.fill(barX, barY, barX + Math.round(barW * part), barY + 5, barColor);
        if (abs > 0) { // absorption, as a thin gold strip on top of the bar
            // Absorption is scaled against max health and capped at the full bar width.
            g.fill(barX, barY, barX + Math.round(barW * Math.min(1, abs / max)), barY + 2, 0xFFFFCC33);
        }
        String hpText = "\u2764 " + oneDecimal(hp)
            + (abs > 0 ? " +" + oneDecimal(abs) : "") + " / " + oneDecimal(max);
        g.text(font, hpText, x + 6, y + 23, barColor, true);

        // Armour from head to feet, then the main hand, 17 px apart. An empty slot leaves its gap.
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS,
            EquipmentSlot.FEET, EquipmentSlot.MAINHAND};
        int ix = x + 4;
        for (EquipmentSlot slot : slots) {
            ItemStack stack = t.getItemBySlot(slot);
            if (!stack.isEmpty()) g.item(stack, ix, y + h - 14 - 2);
            ix += 17;
        }
    }

    static String twoDecimals(double d) {
        // Rounds to hundredths and pads the fraction: 3.456 gives "3.46", and 3.05 gives "3.05".
        int hundredths = (int) Math.round(d * 100);
        return (hundredths / 100) + "." + (hundredths % 100 < 10 ? "0" : "") + (hundredths % 100);
    }

    /** where the target HUD draws */
    public static final String[] TARGET_PLACES = {"Screen", "Name tag", "Both"};

    /**
     * targetHudPlace indexes TARGET_PLACES: 0 is screen, 1 is name tag, 2 is both.
     */
    public static boolean onScreen() {
        return Settings.showTargetHud && Settings.targetHudPlace != 1;
    }

    public static boolean onNameTag() {
        return Settings.showTargetHud && Settings.targetHudPlace != 0;
    }

    /** The name-tag form of the target HUD: a health bar and the distance, in the
     *  world over the model. null unless name-tag mode is on and this IS the target. */
    public static Component nameTagLine(Entity e) {
        // Returns null for every entity except the current target.
        if (!onNameTag() || target == null || e != target) return null;
        LivingEntity t = target;
        float hp = t.getHealth(), max = t.getMaxHealth(), abs = t.getAbsorptionAmount();
        float part = Math.max(0, Math.min(1, hp / max));
        int color = part > 0.6f ? 0x55DD55 : part > 0.3f ? 0xEEDD44 : 0xEE4444;
        // A 16-segment bar; 75% health colours 12 segments and greys the other 4.
        int bars = 16, full = Math.round(bars * part);
        MutableComponent line = Component.literal("\u2764 " + oneDecimal(hp)).withColor(color);
        if (abs > 0) line.append(Component.literal(" +" + oneDecimal(abs)).withColor(0xFFCC33));
        line.append(Component.literal("  " + "|".repeat(full)).withColor(color));
        line.append(Component.literal("|".repeat(bars - full)).withColor(0x555555));
        LocalPlayer me = Minecraft.getInstance().player;
        if (me != null) {
            line.append(Component.literal("  " + oneDecimal(t.distanceTo(me)) + "m").withColor(0xAAAAAA));
        }
        return line;
    }

    /** read-only accessors */
    public static int combo() { return combo; }
    /**
     * Reach of the last landed hit, kept after it stops showing on screen.
     */
    public static double lastReach() { return lastReach; }
    public static LivingEntity target() { return target; }
    public static int damageNumbersShown() { return damageNumbersShown; }
}
