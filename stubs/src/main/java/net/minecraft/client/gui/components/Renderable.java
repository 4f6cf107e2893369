/* Stand-in for Minecraft's Renderable, written from this project's calls; not the real class. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** Something that draws itself each frame. */
public interface Renderable {
	void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick);
}
