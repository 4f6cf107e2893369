/* Stand-in for Minecraft's DynamicTexture, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.texture;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.NativeImage;

/** A texture made from a picture in memory. */
public class DynamicTexture extends AbstractTexture {
	private final Supplier<String> label;
	private final NativeImage pixels;

	public DynamicTexture(Supplier<String> label, NativeImage pixels) {
		this.label = label;
		this.pixels = pixels;
	}

	public NativeImage getPixels() {
		return pixels;
	}

	public void upload() {
		uploads++;
	}

	@Override
	public String toString() {
		return label.get();
	}
}
