/* Stand-in for Minecraft's EntityHitResult, written from this project's calls; not the real class. */
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

/** An entity looked at. */
public class EntityHitResult extends HitResult {
	private final Entity entity;

	public EntityHitResult(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}

	@Override
	public Type getType() {
		return Type.ENTITY;
	}
}
