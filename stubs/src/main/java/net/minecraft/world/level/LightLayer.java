/* Stand-in for Minecraft's LightLayer, written from this project's calls; not the real class. */
package net.minecraft.world.level;

/** Block light or sky light. */
public enum LightLayer { SKY, BLOCK }
