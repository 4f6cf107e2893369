/* Stand-in for Minecraft's SubmitNodeStorage, written from this project's calls; not the real class. */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** The stand-in's collector: keeps every submission with the pose it was made in. */
public class SubmitNodeStorage implements SubmitNodeCollector {
	/** One submission: a model part or a sprite, its render type, colour and transform. */
	public record Submission(ModelPart part, TextureAtlasSprite sprite, RenderType type, int light, int color, Matrix4f pose) {
	}

	public final List<Submission> submitted = new ArrayList<>();

	@Override
	public void submitModelPart(ModelPart part, PoseStack pose, RenderType type, int light, int overlay, TextureAtlasSprite sprite,
			int color, int outlineColor) {
		submitted.add(new Submission(part, sprite, type, light, color, new Matrix4f(pose.last())));
	}

	@Override
	public void submitSprite(PoseStack pose, TextureAtlasSprite sprite, int color) {
		submitted.add(new Submission(null, sprite, null, 0, color, new Matrix4f(pose.last())));
	}
}
