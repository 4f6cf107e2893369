/*
 * Lets whole categories of particles be switched off, and holds a choice of particle limit. Each
 * Kind links a settings key in Settings.particlesOff to the particle types it covers. shouldSkip
 * is checked before a particle spawns and counts each drop. The limit is stored as an index into
 * LIMITS.
 */
package dev.drasavia;

import java.util.List;
import java.util.Set;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;

/**
 * Particle control: per-kind switches that drop particles before they spawn, and a particle limit setting.
 */
public class ParticleTweaks {
    /** One category toggle: its settings key plus the concrete particle types it covers. */
    public record Kind(String key, String label, String description,
                       Set<ParticleType<?>> types) {}

    /**
     * The order here is the display order in ParticlesScreen, which puts even indices in the left
     * column and odd ones in the right.
     */
    public static final List<Kind> KINDS = List.of(
            new Kind("explosions", "Explosions", "Explosion clouds (crystals, anchors, TNT)",
                    Set.of(ParticleTypes.EXPLOSION, ParticleTypes.EXPLOSION_EMITTER)),
            new Kind("crits", "Crit Sparks", "Sparks from critical and enchanted hits",
                    Set.of(ParticleTypes.CRIT, ParticleTypes.ENCHANTED_HIT)),
            new Kind("sweep", "Sword Sweep", "The swoosh from sword sweep attacks",
                    Set.of(ParticleTypes.SWEEP_ATTACK)),
            new Kind("damage", "Damage Hearts", "Dark hearts when something gets hurt",
                    Set.of(ParticleTypes.DAMAGE_INDICATOR)),
            new Kind("totem", "Totem Pops", "The green and yellow totem burst",
                    Set.of(ParticleTypes.TOTEM_OF_UNDYING)),
            new Kind("rain", "Rain Splashes", "Raindrops splashing on the ground",
                    Set.of(ParticleTypes.RAIN, ParticleTypes.SPLASH)),
            new Kind("trail", "Trail", "Trail particles (creaking hearts, eyeblossoms)",
                    Set.of(ParticleTypes.TRAIL)));

    /** The particle limit choices; 0 means no limit. */
    public static final int[] LIMITS = {0, 2000, 1000, 500, 250};

    /**
     * Never reset; it only grows while the game runs.
     */
    private static int blocked = 0;

    public static boolean isOff(Kind k) {
        return Settings.particlesOff.contains(k.key());
    }

    /** Whether a particle should be dropped before it ever spawns. */
    public static boolean shouldSkip(ParticleOptions options) {
        // Returns on the first Kind that is switched off and covers the type, so each dropped
        // particle is counted once.
        for (Kind k : KINDS)
            if (isOff(k) && k.types().contains(options.getType())) {
                blocked++;
                return true;
            }
        return false;
    }

    /** The active particle limit, 0 = unlimited. */
    public static int limit() {
        // floorMod maps any stored index onto the five choices, negative ones included.
        return LIMITS[Math.floorMod(Settings.particleLimitIndex, LIMITS.length)];
    }

    /** The limit as button text. */
    public static String limitLabel() {
        return limit() == 0 ? "No limit" : ("" + limit());
    }

    /** Particles skipped this session. */
    public static int blocked() {
        return blocked;
    }
}
