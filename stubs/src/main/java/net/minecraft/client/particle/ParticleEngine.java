/* Stand-in for Minecraft's ParticleEngine, written from this project's calls; not the real class. */
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;

/** The client's particles: added on request, ticked, dropped when their time is up. */
public class ParticleEngine {
	private final List<Particle> particles = new ArrayList<>();

	/** Makes and adds a particle; null when none is added. */
	public Particle createParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		Particle p = new Particle(options);
		particles.add(p);
		return p;
	}

	public void tick() {
		particles.forEach(Particle::tick);
		particles.removeIf(p -> !p.isAlive());
	}

	/** How many particles are alive. */
	public int aliveCount() {
		return particles.size();
	}
}
