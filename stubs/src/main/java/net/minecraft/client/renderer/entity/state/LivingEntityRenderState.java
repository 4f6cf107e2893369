/* Stand-in for Minecraft's LivingEntityRenderState, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.entity.state;

/** A living entity's frame: body turn, look, scale and walk. */
public class LivingEntityRenderState extends EntityRenderState {
	public float bodyRot, yRot, xRot;
	public float scale = 1.0F;
	public float walkAnimationPos, walkAnimationSpeed;
}
