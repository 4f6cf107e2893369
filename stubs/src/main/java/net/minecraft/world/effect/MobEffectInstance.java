/* Stand-in for Minecraft's MobEffectInstance, written from this project's calls; not the real class. */
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** An effect on an entity: kind, ticks left, level. */
public class MobEffectInstance {
	private final Holder<MobEffect> effect;
	private final int duration, amplifier;
	private final boolean visible;

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
		this.visible = visible;
	}

	public Holder<MobEffect> getEffect() { return effect; }
	public int getDuration() { return duration; }
	public int getAmplifier() { return amplifier; }
	public boolean isVisible() { return visible; }
	public boolean isInfiniteDuration() { return duration == -1; }
	public boolean endsWithin(int ticks) { return !isInfiniteDuration() && duration <= ticks; }
}
