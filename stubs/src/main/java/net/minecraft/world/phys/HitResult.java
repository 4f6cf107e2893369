/* Stand-in for Minecraft's HitResult, written from this project's calls; not the real class. */
package net.minecraft.world.phys;

/** What the player looks at. */
public abstract class HitResult {
	public enum Type { MISS, BLOCK, ENTITY }

	public abstract Type getType();
}
