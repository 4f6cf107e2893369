/*
 * Exposes InventoryScreen's static extractRenderState through a Mixin invoker, so other code can
 * build an EntityRenderState for a living entity.
 */
package dev.drasavia.mixin;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Toegang tot InventoryScreen's static extractRenderState.
 */
@Mixin(InventoryScreen.class)
public interface InventoryScreenAccessor {
    @Invoker("extractRenderState")
    static EntityRenderState raccoon$renderState(LivingEntity entity) {
        // This body runs only if the invoker was not applied, because Mixin replaces it when the
        // class loads.
        throw new AssertionError("replaced by Mixin");
    }
}
