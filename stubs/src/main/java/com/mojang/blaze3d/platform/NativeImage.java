/* Stand-in for Minecraft's NativeImage, written from this project's calls; not the real class. */
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** A picture in memory; pixels are kept as ARGB ints, exactly as setPixel is given them. */
public class NativeImage implements AutoCloseable {
	private final int width, height;
	private final int[] pixels;

	public NativeImage(int width, int height, boolean clear) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	/** Reads a PNG. */
	public static NativeImage read(InputStream in) throws IOException {
		BufferedImage b = ImageIO.read(in);
		if (b == null) throw new IOException("not an image");
		NativeImage img = new NativeImage(b.getWidth(), b.getHeight(), false);
		b.getRGB(0, 0, img.width, img.height, img.pixels, 0, img.width);
		return img;
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public int getPixel(int x, int y) { return pixels[y * width + x]; }
	public void setPixel(int x, int y, int argb) { pixels[y * width + x] = argb; }

	public BufferedImage toBufferedImage() {
		BufferedImage b = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		b.setRGB(0, 0, width, height, pixels, 0, width);
		return b;
	}

	@Override
	public void close() { }
}
