/*
 * Poses the local player's model for a playing emote: after the game has posed a player model,
 * Emotes.animate sets the arms, legs, head and body.
 */
package dev.drasavia.mixin;

import dev.drasavia.Emotes;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public class HumanoidModelMixin {

    @Inject(method = "setupAnim", at = @At("TAIL"))
    private void raccoon$emotePose(HumanoidRenderState state, CallbackInfo ci) {
        if (state instanceof AvatarRenderState avatar) Emotes.animate((HumanoidModel<?>) (Object) this, avatar);
    }
}
