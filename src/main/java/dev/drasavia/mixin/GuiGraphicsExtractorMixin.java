/*
 * Lets RaccoonGui.forScreen choose each texture the GUI blits, so container screens draw their
 * window with the recoloured raccoon texture while its switch is on.
 */
package dev.drasavia.mixin;

import dev.drasavia.RaccoonGui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(GuiGraphicsExtractor.class)
public class GuiGraphicsExtractorMixin {

    @ModifyVariable(method = "blit", at = @At("HEAD"), argsOnly = true)
    private Identifier raccoon$raccoonGui(Identifier texture) {
        return RaccoonGui.forScreen(texture);
    }
}
