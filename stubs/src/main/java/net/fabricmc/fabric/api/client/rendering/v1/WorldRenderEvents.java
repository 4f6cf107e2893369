/* Stand-in for Fabric API's WorldRenderEvents, written from this project's calls; not the real class. */
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.phys.HitResult;

/** Points in the world frame where mods take part. */
public final class WorldRenderEvents {
	/** Before the game outlines the block looked at; a callback that answers false stops the game's outline. */
	public static final Event<BeforeBlockOutline> BEFORE_BLOCK_OUTLINE = new Event<>(BeforeBlockOutline.class);

	/** After the game submitted the entities of the world frame. */
	public static final Event<AfterEntities> AFTER_ENTITIES = new Event<>(AfterEntities.class);

	public interface AfterEntities {
		void afterEntities(WorldRenderContext context);
	}

	public interface BeforeBlockOutline {
		boolean beforeBlockOutline(WorldRenderContext context, HitResult hitResult);
	}
}
