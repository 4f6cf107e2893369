/*
 * Particle tweaks: before the game adds a particle, switched-off kinds are dropped (and counted
 * by ParticleTweaks.shouldSkip), and while a particle limit is set nothing is added past that
 * many alive particles.
 */
package dev.drasavia.mixin;

import dev.drasavia.ParticleTweaks;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ParticleEngine.class)
public abstract class ParticleEngineMixin {

    @Shadow public abstract int aliveCount();

    @Inject(method = "createParticle", at = @At("HEAD"), cancellable = true)
    private void raccoon$particles(ParticleOptions options, double x, double y, double z,
                                   double xSpeed, double ySpeed, double zSpeed, CallbackInfoReturnable<Particle> cir) {
        if (ParticleTweaks.shouldSkip(options) || ParticleTweaks.limit() > 0 && aliveCount() >= ParticleTweaks.limit())
            cir.setReturnValue(null);
    }
}
