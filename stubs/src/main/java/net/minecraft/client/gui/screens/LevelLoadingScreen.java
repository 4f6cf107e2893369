/* Stand-in for Minecraft's LevelLoadingScreen, written from this project's calls; not the real class. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** Shown while a world loads. */
public class LevelLoadingScreen extends Screen {
	public LevelLoadingScreen() {
		super(Component.literal("Loading world"));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(g, mouseX, mouseY, partialTick);
		g.centeredText(font, "Loading terrain...", width / 2, height / 2 - 20, 0xFFFFFFFF);
	}
}
