/* Stand-in for Minecraft's WorldData, written from this project's calls; not the real class. */
package net.minecraft.world.level.storage;

/** A saved world's settings. */
public class WorldData {
	private final String levelName;

	public WorldData(String levelName) {
		this.levelName = levelName;
	}

	public String getLevelName() {
		return levelName;
	}
}
