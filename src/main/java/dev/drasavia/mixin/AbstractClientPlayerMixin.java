/*
 * Replaces the skin lookup result for the local player only. After vanilla getSkin returns, the
 * PlayerSkin is passed through Skins.apply. When the custom cape is on, the skin is rebuilt with
 * Cape.asset() in the cape slot.
 */
package dev.drasavia.mixin;

import dev.drasavia.Cape;
import dev.drasavia.Settings;
import dev.drasavia.Skins;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.PlayerSkin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Wordt doorgelopen voor elke speler-skin-lookup.
 * Past alleen de eigen speler aan, zodat andere spelers hun
 * echte skin houden. Custom skin en custom cape zijn los van elkaar.
 */
@Mixin(AbstractClientPlayer.class)
public class AbstractClientPlayerMixin {

    @Inject(method = "getSkin", at = @At("RETURN"), cancellable = true)
    private void raccoon$skinAndCape(CallbackInfoReturnable<PlayerSkin> cir) {
        // Alleen de echte lokale speler.
        if ((Object) this != Minecraft.getInstance().player) return;
        // The vanilla value is kept whenever Settings.skin is empty and the cape is off, so
        // Skins.apply is never reached then.
        if (Settings.skin.isEmpty() && !Settings.customCape) return;

        PlayerSkin skin = Skins.apply(cir.getReturnValue());
        if (Settings.customCape) {
            // Body, elytra, model and secure are copied from the skin Skins.apply returned and
            // only the cape slot is swapped, which keeps the two features independent.
            skin = new PlayerSkin(skin.body(), Cape.asset(), skin.elytra(), skin.model(), skin.secure());
        }
        cir.setReturnValue(skin);
    }
}
