/* Stand-in for Minecraft's EntityRenderer, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

/** Turns an entity into a render state each frame, then submits what to draw. */
public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
	public abstract S createRenderState();

	public void extractRenderState(T entity, S state, float partialTick) {
		state.x = entity.getX();
		state.y = entity.getY();
		state.z = entity.getZ();
		state.ageInTicks = entity.tickCount + partialTick;
		state.boundingBoxWidth = (float) (entity.getBoundingBox().maxX - entity.getBoundingBox().minX);
		state.boundingBoxHeight = entity.getBbHeight();
		state.nameTag = null;
		state.nameTagAttachment = null;
		state.scoreText = null;
	}

	public void submit(S state, PoseStack pose, SubmitNodeCollector collector) {
	}
}
