/*
 * Turns the local player's body for a playing emote: Emotes.turn degrees are added to the body turn
 * once the game has extracted the player's render state.
 */
package dev.drasavia.mixin;

import dev.drasavia.Emotes;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AvatarRenderer.class)
public class AvatarRendererMixin {

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void raccoon$emoteTurn(AbstractClientPlayer player, AvatarRenderState state, float partialTick, CallbackInfo ci) {
        state.bodyRot += Emotes.turn(state);
    }
}
