/* Stand-in for Minecraft's ScreenEffectRenderer, written from this project's calls; not the real class. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

/** Overlays drawn over the view, such as fire while the player burns. */
public class ScreenEffectRenderer {
	public static final TextureAtlasSprite FIRE = new TextureAtlasSprite(Identifier.withDefaultNamespace("block/fire_1"));

	/** Draws the overlays that apply this frame. */
	public static void submit(Minecraft mc, PoseStack pose, SubmitNodeCollector collector) {
		if (mc.player != null && mc.player.isOnFire()) submitFire(pose, collector, FIRE);
	}

	/** The fire overlay: two sprites low on the screen. */
	private static void submitFire(PoseStack pose, SubmitNodeCollector collector, TextureAtlasSprite sprite) {
		for (int side = 0; side < 2; side++) {
			pose.pushPose();
			pose.translate((side * 2 - 1) * 0.24F, -0.3F, 0.0F);
			collector.submitSprite(pose, sprite, 0xE6FFFFFF);
			pose.popPose();
		}
	}
}
