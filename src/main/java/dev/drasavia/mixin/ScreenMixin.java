/*
 * Replaces parts of generic screen drawing. The menu panorama is swapped for TitleBackground, and
 * the transparent background of container screens for InventoryBackground. Loading, progress and
 * connect screens get LoadingRaccoon drawn over them. Each replacement has its own Settings flag.
 * The background hooks run at HEAD and cancel vanilla drawing, while the loading overlay runs at
 * TAIL so it lands on top of the finished screen.
 */
package dev.drasavia.mixin;

import com.mojang.blaze3d.platform.Window;

import dev.drasavia.InventoryBackground;
import dev.drasavia.LoadingRaccoon;
import dev.drasavia.RaccoonGui;
import dev.drasavia.Settings;
import dev.drasavia.TitleBackground;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.ProgressScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Titel-achtergrond achter menu's, de Raccoon-achtergrond voor de inventaris
 *  (en crafting-GUI's) en het Raccoon-laadscherm. */
@Mixin(Screen.class)
public class ScreenMixin {

    @Inject(method = "extractPanorama", at = @At("HEAD"), cancellable = true)
    private void raccoon$sky(GuiGraphicsExtractor g, float partialTick, CallbackInfo ci) {
        if (!Settings.raccoonTitle) return;
        Window window = Minecraft.getInstance().getWindow();
        TitleBackground.draw(g, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        // Cancelling skips the vanilla panorama so that only the title background is drawn.
        ci.cancel();
    }

    // Raccoon-achtergrond — alleen container-schermen (inventaris + crafting-GUI's).
    @Inject(method = "extractTransparentBackground", at = @At("HEAD"), cancellable = true)
    private void raccoon$inventory(GuiGraphicsExtractor g, CallbackInfo ci) {
        // this is widened to Object because the mixin class is unrelated to
        // AbstractContainerScreen, and an instanceof test on the mixin type would not compile.
        Object self = this;
        if (!(self instanceof AbstractContainerScreen<?>)) return;
        // Inventory screens follow the inventoryBg flag and every other container screen follows
        // craftingGui, so the two can be toggled separately.
        boolean on = RaccoonGui.isInventory(self)
                ? Settings.inventoryBg : Settings.craftingGui;
        if (!on) return;
        Window window = Minecraft.getInstance().getWindow();
        InventoryBackground.draw(g, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        // Cancelling here means the vanilla translucent background is not drawn under the custom
        // one.
        ci.cancel();
    }

    // Raccoon-laadscherm over wereld laden, voortgang en verbinden met de server.
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void raccoon$loading(GuiGraphicsExtractor g,
                                 int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (!Settings.raccoonLoading) return;
        Object self = this;
        // Only these three screen types get the overlay; any other screen returns before anything
        // is drawn.
        if (!(self instanceof LevelLoadingScreen)
                && !(self instanceof ProgressScreen)
                && !(self instanceof ConnectScreen)) return;
        Window window = Minecraft.getInstance().getWindow();
        // Both sizes are the GUI-scaled window size, so the overlay covers the screen at any GUI
        // scale.
        LoadingRaccoon.draw(g,
                window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }
}
