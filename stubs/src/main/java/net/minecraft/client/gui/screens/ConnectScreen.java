/* Stand-in for Minecraft's ConnectScreen, written from this project's calls; not the real class. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** Shown while connecting to a server. */
public class ConnectScreen extends Screen {
	public ConnectScreen() {
		super(Component.literal("Connecting"));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(g, mouseX, mouseY, partialTick);
		g.centeredText(font, "Connecting to the server...", width / 2, height / 2 - 20, 0xFFFFFFFF);
	}
}
