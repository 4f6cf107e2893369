/*
 * Item physics: with Settings.itemPhysics a dropped item is drawn lying flat on the ground,
 * turned a quarter onto its side, instead of bobbing and spinning. The game's own item drawing
 * is called with that pose, and its bob and spin are skipped.
 */
package dev.drasavia.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.drasavia.Settings;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemEntityRenderer.class)
public class ItemEntityRendererMixin {

    @Inject(method = "submit(Lnet/minecraft/client/renderer/entity/state/ItemEntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;)V",
            at = @At("HEAD"), cancellable = true)
    private void raccoon$itemPhysics(ItemEntityRenderState state, PoseStack pose, SubmitNodeCollector collector, CallbackInfo ci) {
        if (!Settings.itemPhysics) return;
        pose.pushPose();
        pose.rotateDegrees(Axis.XP, 90.0f);
        ItemEntityRenderer.submitItem(pose, collector, state);
        pose.popPose();
        ci.cancel();
    }
}
