/* Stand-in for Minecraft's OverlayTexture, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

/** The texture that tints entities: red while hurt (rows 0-7), white flash below. */
public class OverlayTexture implements AutoCloseable {
	public static final int NO_OVERLAY = pack(0, 10);
	private final DynamicTexture texture = new DynamicTexture(() -> "Entity Color Overlay", new NativeImage(16, 16, false));

	public OverlayTexture() {
		NativeImage img = texture.getPixels();
		for (int y = 0; y < 16; y++)
			for (int x = 0; x < 16; x++)
				img.setPixel(x, y, y < 8 ? 0xB2FF0000 : 0x00FFFFFF);
		texture.upload();
	}

	public DynamicTexture texture() {
		return texture;
	}

	public static int pack(int u, int v) {
		return u | v << 16;
	}

	@Override
	public void close() {
		texture.close();
	}
}
