/*
 * Adjusts in-world PvP visuals from Settings: a lowered fire overlay and smaller or lowered held
 * items. Both methods only add a translation and a scale to the given pose, so they affect
 * whatever is drawn with that pose afterwards.
 */
package dev.drasavia;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** In-world PvP looks: lowered fire and smaller held items. Both are pure matrix work. */
public class PvpLook {
    public static final String[] FIRE_NAMES = {"Normal", "Low", "Lowest"};
    // how far the fire overlay is lowered for each fire height
    private static final float[] FIRE_DROP = {0.0f, 0.16f, 0.28f};

    /**
     * Percent sizes offered for held items; 100 leaves them unchanged.
     */
    public static final int[] ITEM_SIZES = {100, 85, 70, 55};

    /** lowers the fire overlay by the chosen fire height */
    public static void moveFire(PoseStack pose) {
        // floorMod keeps the index between 0 and 2 for any setting value; for example, -1 maps to
        // 2.
        pose.translate(0.0f, -FIRE_DROP[Math.floorMod(Settings.fireHeight, FIRE_DROP.length)], 0.0f);
    }

    /** lowers and shrinks a held shield, or scales held items by the item size */
    public static void shrinkHeldItem(PoseStack pose,
                                      ItemStack stack) {
        // low shield takes priority over the item size
        if (Settings.lowShield && stack.is(Items.SHIELD)) {
            // A shield gets a fixed drop and 85% scale, and item size is ignored for it.
            pose.translate(0.0f, -0.12f, 0.0f);
            pose.scale(0.85f, 0.85f, 0.85f);
            return;
        }
        if (Settings.itemSize < 100) {
            // At 70 the scale is 0.7 and the item drops by 0.075.
            float s = Settings.itemSize / 100.0f;
            // lower the item as it shrinks
            pose.translate(0.0f, -(1.0f - s) * 0.25f, 0.0f);
            pose.scale(s, s, s);
        }
    }
}
