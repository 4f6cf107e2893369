/* Stand-in for Minecraft's HitResult, written from this project's calls; not the real class. */
package net.minecraft.world.phys;

/** What the player looks at. */
public abstract class HitResult {
	public enum Type { MISS, BLOCK, ENTITY }

	private final Vec3 location;

	protected HitResult(Vec3 location) {
		this.location = location;
	}

	public Vec3 getLocation() {
		return location;
	}

	public abstract Type getType();
}
