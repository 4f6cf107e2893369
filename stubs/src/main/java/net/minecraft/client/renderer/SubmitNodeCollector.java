/* Stand-in for Minecraft's SubmitNodeCollector, written from this project's calls; not the real class. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** Takes what a frame draws in the world, to be drawn later in order. */
public interface SubmitNodeCollector {
	void submitModelPart(ModelPart part, PoseStack pose, RenderType type, int light, int overlay, TextureAtlasSprite sprite,
			int color, int outlineColor);

	void submitSprite(PoseStack pose, TextureAtlasSprite sprite, int color);
}
