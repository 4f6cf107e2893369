/* Stand-in for Minecraft's Window, written from this project's calls; not the real class. */
package com.mojang.blaze3d.platform;

/** The game window: its size in pixels and the GUI scale. */
public class Window {
	private final int width, height, guiScale;

	public Window(int width, int height, int guiScale) {
		this.width = width;
		this.height = height;
		this.guiScale = guiScale;
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public int getGuiScale() { return guiScale; }
	public int getGuiScaledWidth() { return width / guiScale; }
	public int getGuiScaledHeight() { return height / guiScale; }
}
