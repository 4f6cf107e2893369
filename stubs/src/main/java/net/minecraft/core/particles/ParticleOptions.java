/* Stand-in for Minecraft's ParticleOptions, written from this project's calls; not the real class. */
package net.minecraft.core.particles;

/** What a particle is asked to look like. */
public interface ParticleOptions {
	ParticleType<?> getType();
}
