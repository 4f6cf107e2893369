/* Stand-in for Minecraft's LightmapRenderStateExtractor, written from this project's calls; not the real class. */
package net.minecraft.client.renderer;

import org.joml.Vector3f;
import org.joml.Vector3fc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.state.LightmapRenderState;

/** Works out the lightmap settings; only when something changed (needsUpdate). */
public class LightmapRenderStateExtractor {
	public static final Vector3fc WHITE = new Vector3f(1.0F, 1.0F, 1.0F);
	private final Minecraft minecraft;
	private boolean needsUpdate = true;

	public LightmapRenderStateExtractor(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** Something the lightmap depends on changed. */
	public void tick() {
		if (minecraft.options.gamma().get() != lastGamma) needsUpdate = true;
	}

	private double lastGamma = -1;

	public void extract(LightmapRenderState state, float partialTick) {
		if (!needsUpdate) return;
		needsUpdate = false;
		lastGamma = minecraft.options.gamma().get();
		state.brightness = (float) lastGamma;
		state.nightVisionEffectIntensity = 0.0F;
		state.nightVisionColor = new Vector3f(0.6F, 0.6F, 1.0F);
		state.darknessEffectScale = 0.0F;
	}
}
