/* Stand-in for Minecraft's SimpleParticleType, written from this project's calls; not the real class. */
package net.minecraft.core.particles;

/** A particle kind that needs no options of its own. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
	public SimpleParticleType(String name) {
		super(name);
	}

	@Override
	public SimpleParticleType getType() {
		return this;
	}
}
