/* Stand-in for Minecraft's PlayerModelType, written from this project's calls; not the real class. */
package net.minecraft.world.entity.player;

/** The arm width of a player model. */
public enum PlayerModelType { WIDE, SLIM }
