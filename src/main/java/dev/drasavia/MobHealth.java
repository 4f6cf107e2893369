/*
 * Builds the floating health text for a nearby hurt mob. It returns null whenever no bar should be
 * shown. The bar is ten '|' marks split into a coloured filled part and a grey empty part,
 * followed by the rounded health numbers.
 */
package dev.drasavia;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;

/**
 * Health bars shown over hurt mobs nearby.
 */
public class MobHealth {
    public static final int BARS = 10;

    /** The floating health bar shown over a hurt mob, or null when there's nothing to say. */
    public static Component line(Entity e) {
        Minecraft mc = Minecraft.getInstance();
        // The local player, non-living entities, armour stands and dead mobs never get a bar.
        if (!Settings.mobHealthBars || mc.player == null || e == mc.player)
            return null;
        if (!(e instanceof LivingEntity le) || e instanceof ArmorStand || !le.isAlive())
            return null;
        float hp = le.getHealth();
        float max = le.getMaxHealth();
        // only hurt mobs within 24 blocks
        if (hp >= max || e.distanceTo(mc.player) > 24f)
            return null;

        float part = Math.max(0f, Math.min(1f, hp / max));
        // Keeps at least one filled mark so a nearly dead mob still shows some health. For
        // example, 7 of 20 gives part 0.35, which rounds 3.5 to 4 marks.
        int full = Math.max(1, Math.round(BARS * part));
        // Green above 60%, yellow above 30%, red otherwise. At part 0.35 the bar is yellow.
        int color = part > 0.6f ? 0x55DD55 : part > 0.3f ? 0xEEDD44 : 0xEE4444;
        MutableComponent line = Component.literal("|".repeat(full)).withColor(color);
        line.append(Component.literal("|".repeat(BARS - full)).withColor(0x555555));
        line.append(Component.literal(" " + Math.round(hp) + "/" + Math.round(max)).withColor(0xDDDDDD));
        return line;
    }
}
