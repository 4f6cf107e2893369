/*
 * Joins two looks to the game renderer. getFov's result is divided by Settings.zoomAmount while the
 * zoom key is held (DrasaVia.zooming). At the start of each world frame the filter chosen in
 * ShadersScreen becomes the game's post effect; with the filter off, a post effect of this mod is
 * cleared, and any other (the game's own) is left alone.
 */
package dev.drasavia.mixin;

import dev.drasavia.DrasaVia;
import dev.drasavia.Settings;
import dev.drasavia.Shaders;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GameRenderer.class)
public abstract class GameRendererMixin {

    @Shadow private void setPostEffect(Identifier id) {}
    @Shadow public abstract void clearPostEffect();
    @Shadow public abstract Identifier currentPostEffect();

    @Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
    private void raccoon$zoom(float partialTick, CallbackInfoReturnable<Float> cir) {
        if (DrasaVia.zooming) cir.setReturnValue(cir.getReturnValue() / Settings.zoomAmount);
    }

    @Inject(method = "renderLevel", at = @At("HEAD"))
    private void raccoon$filter(float partialTick, CallbackInfo ci) {
        Identifier id = Shaders.currentId();
        if (id != null) setPostEffect(id);
        else if (currentPostEffect() != null && currentPostEffect().getNamespace().equals(DrasaVia.ID)) clearPostEffect();
    }
}
