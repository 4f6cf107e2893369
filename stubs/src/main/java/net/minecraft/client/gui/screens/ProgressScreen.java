/* Stand-in for Minecraft's ProgressScreen, written from this project's calls; not the real class. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** Shown while something is being prepared. */
public class ProgressScreen extends Screen {
	public ProgressScreen() {
		super(Component.literal("Progress"));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(g, mouseX, mouseY, partialTick);
		g.centeredText(font, "Preparing...", width / 2, height / 2 - 20, 0xFFFFFFFF);
	}
}
