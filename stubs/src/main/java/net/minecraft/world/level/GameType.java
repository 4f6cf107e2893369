/* Stand-in for Minecraft's GameType, written from this project's calls; not the real class. */
package net.minecraft.world.level;

/** A player's game mode. */
public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
