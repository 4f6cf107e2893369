/*
 * Customizes the title screen when Settings.raccoonTitle is on. The vanilla background is replaced
 * by TitleBackground and cancelled. After the whole screen has been extracted, the logo is drawn
 * at the top left with the client name and version beside it.
 */
package dev.drasavia.mixin;

import com.mojang.blaze3d.platform.Window;

import dev.drasavia.DrasaVia;
import dev.drasavia.RaccoonLogo;
import dev.drasavia.Settings;
import dev.drasavia.TitleBackground;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.TitleScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Raccoon-titelscherm: eigen achtergrond, logo en versie links boven.
 */
@Mixin(TitleScreen.class)
public class TitleScreenMixin {

    @Inject(method = "extractBackground", at = @At("HEAD"), cancellable = true)
    private void raccoon$background(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (!Settings.raccoonTitle) return;
        Window window = Minecraft.getInstance().getWindow();
        TitleBackground.draw(g, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        // Cancelling stops vanilla from drawing its own title background as well.
        ci.cancel();
    }

    /**
     * Logo + versie, getekend na de rest van het titelscherm.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void raccoon$logo(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Logo and text share the raccoonTitle flag, so they switch on and off together with the
        // custom background.
        if (!Settings.raccoonTitle) return;
        // The logo sits at 6,6, and both text lines start at x 48 to its right.
        RaccoonLogo.draw(g, 6, 6, 3);
        Font font = Minecraft.getInstance().font;
        // The name at y 10 uses the configurable Settings.color(). The version at y 22 sits 12
        // units below it in a fixed color, and both lines are drawn with a shadow.
        g.text(font, "Raccoon Client", 48, 10, Settings.color(), true);
        g.text(font, "v" + DrasaVia.version(), 48, 22, 0xFFAAAAAA, true);
    }
}
