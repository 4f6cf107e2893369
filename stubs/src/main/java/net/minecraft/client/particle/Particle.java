/* Stand-in for Minecraft's Particle, written from this project's calls; not the real class. */
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

/** A particle in the client's level; it lives for a second. */
public class Particle {
	public final ParticleOptions options;
	private int age;

	public Particle(ParticleOptions options) {
		this.options = options;
	}

	public void tick() {
		age++;
	}

	public boolean isAlive() {
		return age < 20;
	}
}
