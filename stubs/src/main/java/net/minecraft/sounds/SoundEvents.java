/* Stand-in for Minecraft's SoundEvents, written from this project's calls; not the real class. */
package net.minecraft.sounds;

import net.minecraft.core.Holder;

/** The sounds the project names; note-block sounds come as registry holders. */
public class SoundEvents {
	public static final SoundEvent EXPERIENCE_ORB_PICKUP = SoundEvent.of("entity.experience_orb.pickup");
	public static final SoundEvent PLAYER_LEVELUP = SoundEvent.of("entity.player.levelup");
	public static final SoundEvent VILLAGER_NO = SoundEvent.of("entity.villager.no");
	public static final SoundEvent FIREWORK_ROCKET_TWINKLE = SoundEvent.of("entity.firework_rocket.twinkle");
	public static final SoundEvent PLAYER_ATTACK_SWEEP = SoundEvent.of("entity.player.attack.sweep");
	public static final Holder<SoundEvent> NOTE_BLOCK_PLING = note("pling");
	public static final Holder<SoundEvent> NOTE_BLOCK_CHIME = note("chime");
	public static final Holder<SoundEvent> NOTE_BLOCK_BASEDRUM = note("basedrum");
	public static final Holder<SoundEvent> NOTE_BLOCK_SNARE = note("snare");
	public static final Holder<SoundEvent> NOTE_BLOCK_BELL = note("bell");
	public static final Holder<SoundEvent> NOTE_BLOCK_HAT = note("hat");
	public static final Holder<SoundEvent> NOTE_BLOCK_BIT = note("bit");

	/**
	 * Wraps a new unregistered sound directly, where Minecraft's note-block holders refer to
	 * entries of its sound registry.
	 */
	private static Holder<SoundEvent> note(String name) {
		return new Holder<>(SoundEvent.of("block.note_block." + name));
	}
}
