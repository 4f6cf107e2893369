/*
 * Hide Rain: with Settings.noRain the game's weather (rain and snow) is not drawn. The weather
 * itself goes on; only its drawing is skipped.
 */
package dev.drasavia.mixin;

import dev.drasavia.Settings;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.WeatherEffectRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WeatherEffectRenderer.class)
public class WeatherEffectRendererMixin {

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void raccoon$noRain(GuiGraphicsExtractor g, ClientLevel level, int ticks, float partialTick, CallbackInfo ci) {
        if (Settings.noRain) ci.cancel();
    }
}
