/* Stand-in for Minecraft's EntityType, written from this project's calls; not the real class. */
package net.minecraft.world.entity;

/** An entity kind. */
public class EntityType<T extends Entity> {
	private final String name;

	public EntityType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
