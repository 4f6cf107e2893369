/*
 * Reports every mouse button press to CpsCounter, where the game handles the button, so clicks
 * count whether or not a screen is open.
 */
package dev.drasavia.mixin;

import dev.drasavia.CpsCounter;

import net.minecraft.client.MouseHandler;
import net.minecraft.client.input.MouseButtonInfo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public class MouseHandlerMixin {

    @Inject(method = "onButton", at = @At("HEAD"))
    private void raccoon$countClick(long window, MouseButtonInfo info, int action, CallbackInfo ci) {
        // Action 1 is a press; releases are not clicks.
        if (action == 1) CpsCounter.click(info.button());
    }
}
