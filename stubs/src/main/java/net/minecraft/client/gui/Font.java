/* Stand-in for Minecraft's Font, written from this project's calls; not the real class. */
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

import net.minecraft.network.chat.Component;

/** The text font: a real TrueType font at 8 GUI units, so widths match what is drawn. */
public class Font {
	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
	public final int lineHeight = 9;
	private final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);

	public java.awt.Font awt() {
		return awt;
	}

	public int width(String text) {
		return (int) Math.ceil(awt.getStringBounds(text, CONTEXT).getWidth());
	}

	public int width(Component text) {
		return width(text.getString());
	}
}
