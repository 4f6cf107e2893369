/*
 * Draws the local player's worn armor at the left screen edge, top to bottom, with a
 * remaining-durability number colored by how worn each damageable piece is.
 */
package dev.drasavia;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/** The worn-armor HUD: each non-empty slot as an item icon with its durability, stacked down the
    middle-left of the screen like a compact doll. */
public class ArmorHud {

    private static final EquipmentSlot[] SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    public static void draw(GuiGraphicsExtractor g) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc.player;
        if (p == null) return;
        int x = 4; // the left screen edge
        // Four rows of 18 px make 72 px, so the stack starts 36 px above the center.
        int y = g.guiHeight() / 2 - 36; // the four 18px rows vertically centered on the screen
        for (EquipmentSlot slot : SLOTS) {
            ItemStack stack = p.getItemBySlot(slot);
            if (!stack.isEmpty()) {
                g.item(stack, x, y);
                if (stack.isDamageableItem()) { // durability number beside each piece
                    int left = stack.getMaxDamage() - stack.getDamageValue();
                    float part = (float) left / stack.getMaxDamage();
                    // Above 50 % left is green, above 20 % yellow, otherwise red. Worked: max 500,
                    // damage 300 leaves 200, part 0.4, so yellow.
                    int color = part > 0.5f ? 0xFF55FF55 : part > 0.2f ? 0xFFFFDD33 : 0xFFFF5555;
                    g.text(mc.font, left + "", x + 19, y + 4, color, true);
                }
            }
            // Advances for empty slots too, so each piece keeps a fixed row.
            y += 18;
        }
    }
}
