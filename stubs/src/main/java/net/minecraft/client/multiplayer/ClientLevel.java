/* Stand-in for Minecraft's ClientLevel, written from this project's calls; not the real class. */
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.ClientClockManager;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** The level as the client sees it. */
public class ClientLevel extends Level {
	/** The level's clock as the client reads it. */
	public final ClientClockManager.ClientClockInstance clock = new ClientClockManager.ClientClockInstance();

	public ClientLevel() {
		super(OVERWORLD);
	}

	public Iterable<Entity> entitiesForRendering() {
		return List.copyOf(entities);
	}

	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
		sounds.add(sound.location().getPath() + "@" + (int) Math.floor(x) + "," + (int) Math.floor(y) + "," + (int) Math.floor(z));
	}
}
