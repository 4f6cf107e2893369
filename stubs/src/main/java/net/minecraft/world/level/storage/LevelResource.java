/* Stand-in for Minecraft's LevelResource, written from this project's calls; not the real class. */
package net.minecraft.world.level.storage;

/** A file or folder inside a world's save folder; ROOT is the folder itself. */
public record LevelResource(String id) {
	public static final LevelResource ROOT = new LevelResource(".");
}
