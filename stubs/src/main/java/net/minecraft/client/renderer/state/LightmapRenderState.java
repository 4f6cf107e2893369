/* Stand-in for Minecraft's LightmapRenderState, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.state;

import org.joml.Vector3fc;

/** The lightmap settings for one frame. */
public class LightmapRenderState {
	public float brightness;
	public float nightVisionEffectIntensity;
	public float darknessEffectScale;
	public Vector3fc nightVisionColor;
}
