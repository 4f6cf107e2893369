/* Stand-in for Minecraft's SoundInstance, written from this project's calls; not the real class. */
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

/** A sound being played. */
public interface SoundInstance {
	SoundEvent sound();

	float pitch();
}
