/*
 * Wraps the fire overlay rendering in a pose push and pop. At the start of submitFire the pose is
 * pushed and PvpLook.moveFire transforms it, and at the end the pose is popped. The shift
 * therefore applies only to what submitFire itself submits.
 */
package dev.drasavia.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.drasavia.PvpLook;

import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Verschuift het vuur-overlay in beeld via PvpLook.moveFire; de pose wordt
 * eromheen bewaard en hersteld.
 */
@Mixin(ScreenEffectRenderer.class)
public class ScreenEffectRendererMixin {

    @Inject(method = "submitFire", at = @At("HEAD"))
    private static void raccoon$lowFireStart(PoseStack pose, SubmitNodeCollector collector,
                                             TextureAtlasSprite sprite, CallbackInfo ci) {
        // Each push here is matched by the pop in raccoon$lowFireEnd, so whatever moveFire does to
        // the pose is undone before the caller continues.
        pose.pushPose();
        PvpLook.moveFire(pose);
    }

    @Inject(method = "submitFire", at = @At("TAIL"))
    private static void raccoon$lowFireEnd(PoseStack pose, SubmitNodeCollector collector,
                                           TextureAtlasSprite sprite, CallbackInfo ci) {
        pose.popPose();
    }
}
