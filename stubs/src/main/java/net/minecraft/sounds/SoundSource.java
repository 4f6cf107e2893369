/* Stand-in for Minecraft's SoundSource, written from this project's calls; not the real class. */
package net.minecraft.sounds;

/** The volume slider a sound belongs to. */
public enum SoundSource { MASTER, PLAYERS, BLOCKS, AMBIENT }
