/*
 * Implements fullbright on the lightmap. At the start of extract it forces an update while
 * fullbright is on and for one call after it turns off. At the end of extract it overwrites the
 * state with full night vision, a white night-vision color, no darkness and maximum brightness.
 */
package dev.drasavia.mixin;

import dev.drasavia.Settings;

import net.minecraft.client.renderer.LightmapRenderStateExtractor;
import net.minecraft.client.renderer.state.LightmapRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fullbright: overschrijft de lightmap-state na LightmapRenderStateExtractor,
 * zodat de brightness slider het niet meer overschrijft.
 */
@Mixin(LightmapRenderStateExtractor.class)
public class LightmapMixin {

    @Inject(method = "extract", at = @At("RETURN"))
    private void raccoon$fullbright(LightmapRenderState state, float partialTick, CallbackInfo ci) {
        // This runs at RETURN, so these values replace whatever the extractor computed, including
        // the brightness slider's value.
        if (Settings.fullbright) {
            state.nightVisionEffectIntensity = 1.0F;
            state.nightVisionColor = LightmapRenderStateExtractor.WHITE;
            state.darknessEffectScale = 0.0F;
            state.brightness = 1.0F; // = brightness-slider op max
        }
    }

    @Shadow private boolean needsUpdate;
    @Unique private boolean raccoon$wasOn = false;

    // Forceer een lightmap-update zolang fullbright aan is, en nog eenmaal
    // na het uitschakelen.
    @Inject(method = "extract", at = @At("HEAD"))
    private void raccoon$forceUpdate(LightmapRenderState state, float partialTick, CallbackInfo ci) {
        // The update is also forced on the first call after switching off, while wasOn is still
        // true, so the lightmap is rebuilt once with normal values instead of keeping the
        // fullbright ones.
        if (Settings.fullbright || raccoon$wasOn) needsUpdate = true;
        // This is assigned after the check so that the check always sees the previous call's
        // setting.
        raccoon$wasOn = Settings.fullbright;
    }
}
