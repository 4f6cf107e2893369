/* Stand-in for Minecraft's SimpleSoundInstance, written from this project's calls; not the real class. */
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

/** A sound played once. */
public record SimpleSoundInstance(SoundEvent sound, float pitch) implements SoundInstance {
	public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
		return new SimpleSoundInstance(sound, pitch);
	}
}
