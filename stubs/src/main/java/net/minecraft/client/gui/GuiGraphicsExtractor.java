/* Stand-in for Minecraft's GuiGraphicsExtractor, written from this project's calls; not the real class. */
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Collects one GUI frame. The stand-in draws each call at once into a picture with Java2D (GUI units
 * times the GUI scale) and keeps a list of the texts, textures, items and entities drawn.
 */
public class GuiGraphicsExtractor {
	private final Graphics2D g;
	private final int guiWidth, guiHeight, scale;
	private final Matrix3x2fStack pose = new Matrix3x2fStack(32);
	public final List<String> texts = new ArrayList<>();
	public final List<Identifier> blits = new ArrayList<>();
	public final List<ItemStack> items = new ArrayList<>();
	public final List<EntityRenderState> entities = new ArrayList<>();

	public GuiGraphicsExtractor(BufferedImage image, int guiWidth, int guiHeight, int scale) {
		this.g = image.createGraphics();
		this.guiWidth = guiWidth;
		this.guiHeight = guiHeight;
		this.scale = scale;
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
	}

	public int guiWidth() { return guiWidth; }
	public int guiHeight() { return guiHeight; }

	public Matrix3x2fStack pose() {
		return pose;
	}

	/** Points Java2D at the current pose, in picture pixels. */
	private void place() {
		Matrix3x2f m = pose;
		AffineTransform t = AffineTransform.getScaleInstance(scale, scale);
		t.concatenate(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m20(), m.m21()));
		g.setTransform(t);
	}

	public void fill(int x0, int y0, int x1, int y1, int argb) {
		place();
		g.setColor(new Color(argb, true));
		g.fill(new Rectangle2D.Float(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0)));
	}

	public void outline(int x, int y, int w, int h, int argb) {
		fill(x, y, x + w, y + 1, argb);
		fill(x, y + h - 1, x + w, y + h, argb);
		fill(x, y + 1, x + 1, y + h - 1, argb);
		fill(x + w - 1, y + 1, x + w, y + h - 1, argb);
	}

	public void text(Font font, String text, int x, int y, int argb, boolean shadow) {
		texts.add(text);
		place();
		g.setFont(font.awt());
		if (shadow) {
			g.setColor(new Color((argb & 0xFF000000) | (argb & 0xFCFCFC) >> 2, true));
			g.drawString(text, x + 1, y + 8);
		}
		g.setColor(new Color(argb, true));
		g.drawString(text, x, y + 7);
	}

	public void text(Font font, Component text, int x, int y, int argb, boolean shadow) {
		text(font, text.getString(), x, y, argb, shadow);
	}

	public void centeredText(Font font, String text, int x, int y, int argb) {
		text(font, text, x - font.width(text) / 2, y, argb, true);
	}

	/** An item icon: the stand-in draws a plain square. */
	public void item(ItemStack stack, int x, int y) {
		items.add(stack);
		fill(x + 2, y + 2, x + 14, y + 14, 0xFF000000 | (stack.getItem().toString().hashCode() & 0xFFFFFF));
	}

	/** Draws part of a texture: a registered DynamicTexture's pixels, any other texture as a plain square. */
	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
		blits.add(texture);
		AbstractTexture t = Minecraft.getInstance().getTextureManager().getTexture(texture);
		if (!(t instanceof DynamicTexture d) || d.getPixels() == null) {
			fill(x, y, x + w, y + h, 0xFF8B8B8B);
			outline(x, y, w, h, 0xFF373737);
			return;
		}
		NativeImage img = d.getPixels();
		float sx = img.getWidth() / (float) texW, sy = img.getHeight() / (float) texH;
		place();
		g.drawImage(img.toBufferedImage(), x, y, x + w, y + h, Math.round(u * sx), Math.round(v * sy),
				Math.round((u + w) * sx), Math.round((v + h) * sy), null);
	}

	/** An entity drawn in a box on screen: the stand-in draws its outline. */
	public void entity(EntityRenderState state, float size, Vector3f offset, Quaternionf rotation, Quaternionf cameraRotation,
			int x0, int y0, int x1, int y1) {
		entities.add(state);
		int h = Math.round(state.boundingBoxHeight * size), w = Math.round(state.boundingBoxWidth * size);
		int cx = (x0 + x1) / 2, cy = (y0 + y1) / 2;
		outline(cx - w / 2, cy - h / 2, w, h, 0xFFAAAAAA);
	}
}
