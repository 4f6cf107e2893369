/*
 * Hands the game's overlay texture (the hurt flash) to Looks when the game makes it, and paints
 * the chosen hit colour into it at once. Later changes repaint it through Looks.applyHitColor.
 */
package dev.drasavia.mixin;

import dev.drasavia.Looks;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(OverlayTexture.class)
public class OverlayTextureMixin {

    @Shadow @Final private DynamicTexture texture;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void raccoon$hitColor(CallbackInfo ci) {
        Looks.overlay = texture;
        Looks.applyHitColor();
    }
}
