/* Stand-in for Minecraft's SoundManager, written from this project's calls; not the real class. */
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

/** Plays sounds; the stand-in keeps the list of what was played. */
public class SoundManager {
	public final List<SoundInstance> played = new ArrayList<>();

	public void play(SoundInstance sound) {
		played.add(sound);
	}
}
