/* Stand-in for Minecraft's Blocks, written from this project's calls; not the real class. */
package net.minecraft.world.level.block;

/** The blocks the project names. */
public class Blocks {
	public static final Block AIR = new Block("air", false);
	public static final Block STONE = new Block("stone", true);
	public static final Block GRASS_BLOCK = new Block("grass_block", true);
	public static final Block OBSIDIAN = new Block("obsidian", true);
	public static final Block GOLD_BLOCK = new Block("gold_block", true);
}
