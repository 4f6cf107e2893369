/*
 * Forwards entity status packets to TotemPops after vanilla has handled them. The packet's entity
 * is resolved against the current client level, and only living entities are passed on: event 35
 * goes to popped and event 3 to died.
 */
package dev.drasavia.mixin;

import dev.drasavia.TotemPops;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Geeft totem-pops (event 35) en sterfgevallen (event 3) door aan TotemPops. */
@Mixin(ClientPacketListener.class)
public class ClientPacketListenerMixin {

    @Inject(method = "handleEntityEvent", at = @At("TAIL"))
    private void raccoon$entityEvent(ClientboundEntityEventPacket packet, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        // Without a client level the entity id has nothing to resolve against, so the event is
        // dropped.
        if (mc.level == null) return;
        Entity e = packet.getEntity(mc.level);
        // This check rejects a null result for an unknown id as well as entities that are not
        // living.
        if (!(e instanceof LivingEntity living)) return;
        // Event 3 = dood; 35 = totem-animatie.
        if (packet.getEventId() == 35) TotemPops.popped(living);
        if (packet.getEventId() == 3) TotemPops.died(living);
    }
}
