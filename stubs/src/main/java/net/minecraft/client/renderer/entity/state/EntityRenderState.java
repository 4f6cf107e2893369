/* Stand-in for Minecraft's EntityRenderState, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.entity.state;

import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

/** What the renderer needs of an entity for one frame. */
public class EntityRenderState {
	public double x, y, z;
	public float ageInTicks;
	public float boundingBoxWidth, boundingBoxHeight;
	public boolean isInvisible;
	public int outlineColor;
	public Component nameTag;
	public Vec3 nameTagAttachment;
	public Component scoreText;
}
