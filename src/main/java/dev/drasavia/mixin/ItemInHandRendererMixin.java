/*
 * Applies the held-item size and the low shield: PvpLook.shrinkHeldItem moves and scales the pose
 * a held item is drawn with, for that item, before the game draws it. The caller pushes and pops
 * that pose around each item, so the change stays with the one item.
 */
package dev.drasavia.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.drasavia.PvpLook;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public class ItemInHandRendererMixin {

    @Inject(method = "renderItem", at = @At("HEAD"))
    private void raccoon$heldItemSize(LivingEntity entity, ItemStack stack, PoseStack pose,
                                      SubmitNodeCollector collector, CallbackInfo ci) {
        PvpLook.shrinkHeldItem(pose, stack);
    }
}
