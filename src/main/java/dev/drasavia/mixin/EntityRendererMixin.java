/*
 * Adds an extra line under an entity's name tag once vanilla has extracted its render state.
 * PvpInfo.nameTagLine is tried first, then MobHealth.line, and the result becomes the state's
 * score text.
 */
package dev.drasavia.mixin;

import dev.drasavia.MobHealth;
import dev.drasavia.PvpInfo;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Zet een extra regel (PvP-info of mob-HP) als scorebord-tekst onder de naamtag.
 */
@Mixin(EntityRenderer.class)
public class EntityRendererMixin {

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void raccoon$targetNameTag(Entity entity, EntityRenderState state,
                                       float partialTick, CallbackInfo ci) {
        // PvP-namen voorrang; anders de HP-regel.
        Component line = PvpInfo.nameTagLine(entity);
        if (line == null) line = MobHealth.line(entity);
        if (line == null) return;

        // Geen naamregel aanwezig — aanvullen met de eigen naam.
        if (state.nameTag == null) state.nameTag = entity.getDisplayName();
        // An entity with no attachment point gets one half a block above its bounding box, so the
        // score line has somewhere to render; a box 1.8 high anchors at 2.3.
        if (state.nameTagAttachment == null)
            state.nameTagAttachment = new Vec3(0, entity.getBbHeight() + 0.5, 0);

        // The score text is written only after the name tag and anchor are both non-null.
        state.scoreText = line;
    }
}
