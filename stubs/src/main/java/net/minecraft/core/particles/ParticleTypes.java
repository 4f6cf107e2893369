/* Stand-in for Minecraft's ParticleTypes, written from this project's calls; not the real class. */
package net.minecraft.core.particles;

/** The particle kinds the project names. */
public class ParticleTypes {
	/**
	 * These are plain objects, not entries of the game's particle registry as in Minecraft, so
	 * each is known only by its name string.
	 */
	public static final SimpleParticleType EXPLOSION = new SimpleParticleType("explosion");
	public static final SimpleParticleType EXPLOSION_EMITTER = new SimpleParticleType("explosion_emitter");
	public static final SimpleParticleType CRIT = new SimpleParticleType("crit");
	public static final SimpleParticleType ENCHANTED_HIT = new SimpleParticleType("enchanted_hit");
	public static final SimpleParticleType SWEEP_ATTACK = new SimpleParticleType("sweep_attack");
	public static final SimpleParticleType DAMAGE_INDICATOR = new SimpleParticleType("damage_indicator");
	public static final SimpleParticleType TOTEM_OF_UNDYING = new SimpleParticleType("totem_of_undying");
	public static final SimpleParticleType RAIN = new SimpleParticleType("rain");
	public static final SimpleParticleType SPLASH = new SimpleParticleType("splash");
	public static final SimpleParticleType TRAIL = new SimpleParticleType("trail");
	public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType("happy_villager");
}
