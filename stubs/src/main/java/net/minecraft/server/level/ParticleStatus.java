/* Stand-in for Minecraft's ParticleStatus, written from this project's calls; not the real class. */
package net.minecraft.server.level;

/** How many particles the client shows. */
public enum ParticleStatus { ALL, DECREASED, MINIMAL }
