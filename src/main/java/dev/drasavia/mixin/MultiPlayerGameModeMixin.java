/*
 * Tells PvpInfo about each attack of the local player, before the game lands it, so the combo,
 * reach and target HUD can follow the swing.
 */
package dev.drasavia.mixin;

import dev.drasavia.PvpInfo;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MultiPlayerGameMode.class)
public class MultiPlayerGameModeMixin {

    @Inject(method = "attack", at = @At("HEAD"))
    private void raccoon$attack(Player player, Entity target, CallbackInfo ci) {
        PvpInfo.attacked((LocalPlayer) player, target);
    }
}
