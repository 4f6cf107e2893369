/*
 * Overrides the world clock as the client reads it. While Looks.timeChanged() is true, totalTicks
 * returns Looks.shownTicks of the real value and partialTick returns zero, so the shown time is
 * not interpolated between ticks.
 */
package dev.drasavia.mixin;

import dev.drasavia.Looks;

import net.minecraft.client.ClientClockManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Time-changer op de wereldklok: totale ticks komen uit Looks,
 * partialTick nul houdt de getoonde tijd constant.
 */
@Mixin(ClientClockManager.ClientClockInstance.class)
public class ClockInstanceMixin {

    @Inject(method = "totalTicks", at = @At("RETURN"), cancellable = true)
    private void raccoon$time(CallbackInfoReturnable<Long> cir) {
        if (Looks.timeChanged()) {
            cir.setReturnValue(Looks.shownTicks(cir.getReturnValue()));
        }
    }

    @Inject(method = "partialTick", at = @At("HEAD"), cancellable = true)
    private void raccoon$still(CallbackInfoReturnable<Float> cir) {
        // The hook runs at HEAD and setting a return value cancels the call, so the vanilla
        // partialTick body never runs while the time is changed.
        if (Looks.timeChanged()) cir.setReturnValue(0F);
    }
}
