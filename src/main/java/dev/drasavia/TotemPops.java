/*
 * Keeps a per-entity totem pop count keyed by UUID, along with a display name and the time of the
 * last pop. popped re-inserts each entry so the map's insertion order runs from oldest to newest
 * pop, and died removes the entry. hudLines first drops entries older than SHOW_FOR_MS, then reads
 * the newest four backwards into text lines.
 */
package dev.drasavia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;

/**
 * Counts how often each entity pops a totem, this session. Shown on the HUD.
 */
public class TotemPops {
    private record Pops(String name, int count, long lastPop) {
    }

    private static final Map<UUID, Pops> pops = new LinkedHashMap<>();

    /** How long a popper stays on the HUD after their last pop. */
    private static final long SHOW_FOR_MS = 60_000;

    public static void popped(LivingEntity e) {
        // A third pop finds count 2 and stores 3.
        Pops old = pops.get(e.getUUID());
        int count = old == null ? 1 : old.count() + 1;
        // Removing before put moves the entry to the end of the LinkedHashMap; a plain put would
        // keep its old position.
        pops.remove(e.getUUID());
        // "Name ❤18.5" -> "Name": keep only the letters before the health figure.
        String name = e.getName().getString();
        int heart = name.indexOf(" \u2764");
        // The check is > 0 rather than >= 0, so a name that starts with the heart is left whole.
        if (heart > 0) {
            name = name.substring(0, heart);
        }
        // Re-insert so order is by most recent pop.
        pops.put(e.getUUID(), new Pops(name, count, System.currentTimeMillis()));
    }

    public static void died(LivingEntity e) {
        // The pops reset when the entity dies.
        pops.remove(e.getUUID());
    }

    public static int count(UUID id) {
        Pops p = pops.get(id);
        return p == null ? 0 : p.count();
    }

    /** HUD lines, newest first. */
    public static List<String> hudLines() {
        long now = System.currentTimeMillis();
        // removeIf on the values view deletes from the map itself, so stale entries also stop
        // counting in count().
        pops.values().removeIf(pop -> now - pop.lastPop() > SHOW_FOR_MS);
        List<String> lines = new ArrayList<>();
        List<Pops> list = new ArrayList<>(pops.values());
        // Walks from the newest entry and stops at four lines; six live entries show only the last
        // four.
        for (int i = list.size() - 1; i >= 0 && lines.size() < 4; i--) {
            Pops p = list.get(i);
            // Clamp long names to 32 characters.
            String name = p.name().length() > 32 ? p.name().substring(0, 32) : p.name();
            lines.add(name + ": " + p.count() + (p.count() == 1 ? " pop" : " pops"));
        }
        return lines;
    }

    public static void clear() {
        pops.clear();
    }

    static boolean isMe(LivingEntity e) {
        // Returns false while no local player exists.
        return Minecraft.getInstance().player != null && Minecraft.getInstance().player.getUUID().equals(e.getUUID());
    }
}
