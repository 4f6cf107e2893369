/* Stand-in for Minecraft's CloudStatus, written from this project's calls; not the real class. */
package net.minecraft.client;

/** How clouds are drawn. */
public enum CloudStatus { OFF, FAST, FANCY }
