/* Stand-in for Minecraft's GraphicsPreset, written from this project's calls; not the real class. */
package net.minecraft.client;

/** The graphics setting. */
public enum GraphicsPreset { FAST, FANCY, FABULOUS }
