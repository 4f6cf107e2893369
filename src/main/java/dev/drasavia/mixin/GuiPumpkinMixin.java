/*
 * Hide Pumpkin: with Settings.noPumpkin the HUD skips the carved-pumpkin overlay. Other
 * full-screen texture overlays are still drawn.
 */
package dev.drasavia.mixin;

import dev.drasavia.Settings;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels the overlay only when the setting is on and the texture handed in is the pumpkin one, so
 * every other texture overlay still draws.
 */
@Mixin(Gui.class)
public class GuiPumpkinMixin {

    /**
     * Shadowed so the check compares against the same identifier the game itself passes for the
     * pumpkin overlay.
     */
    @Shadow @Final private static Identifier PUMPKIN_BLUR_LOCATION;

    /**
     * Injected at HEAD and cancellable, so cancelling skips the whole overlay draw.
     */
    @Inject(method = "extractTextureOverlay", at = @At("HEAD"), cancellable = true)
    private void raccoon$noPumpkin(GuiGraphicsExtractor g, Identifier texture, CallbackInfo ci) {
        if (Settings.noPumpkin && texture.equals(PUMPKIN_BLUR_LOCATION)) ci.cancel();
    }
}
