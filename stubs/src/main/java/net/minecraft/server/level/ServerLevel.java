/* Stand-in for Minecraft's ServerLevel, written from this project's calls; not the real class. */
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

/** The level on the server. */
public class ServerLevel extends Level {
	/** How many particles were sent to the clients. */
	public int particlesSent;

	public ServerLevel() {
		super(OVERWORLD);
	}

	public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particlesSent += count;
		return count;
	}
}
