/* Stand-in for Fabric API's WorldRenderContext, written from this project's calls; not the real class. */
package net.fabricmc.fabric.api.client.rendering.v1;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.SubmitNodeCollector;

/** What a world frame is drawn with. */
public interface WorldRenderContext {
	PoseStack matrixStack();

	SubmitNodeCollector commandQueue();

	Camera camera();
}
