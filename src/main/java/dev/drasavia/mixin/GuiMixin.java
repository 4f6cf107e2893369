/*
 * Swaps the game's crosshair for the hand-made one. While Settings.customCrosshair is on,
 * Crosshair.drawInGame draws at the start of extractCrosshair and the vanilla crosshair is
 * cancelled.
 */
package dev.drasavia.mixin;

import dev.drasavia.Crosshair;
import dev.drasavia.Settings;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public class GuiMixin {

    @Inject(method = "extractCrosshair", at = @At("HEAD"), cancellable = true)
    private void raccoon$crosshair(GuiGraphicsExtractor g, DeltaTracker tick, CallbackInfo ci) {
        if (!Settings.customCrosshair) return;
        Crosshair.drawInGame(g);
        ci.cancel();
    }
}
