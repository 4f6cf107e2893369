/* Stand-in for Minecraft's SoundEvent, written from this project's calls; not the real class. */
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** A sound. */
public record SoundEvent(Identifier location) {
	static SoundEvent of(String name) {
		return new SoundEvent(Identifier.withDefaultNamespace(name));
	}
}
