/* Stand-in for Minecraft's MessageScreen, written from this project's calls; not the real class. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** A screen that only says what is happening: its title, in the middle. */
abstract class MessageScreen extends Screen {
	MessageScreen(String message) {
		super(Component.literal(message));
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(g, mouseX, mouseY, partialTick);
		g.centeredText(font, title.getString(), width / 2, height / 2 - 20, 0xFFFFFFFF);
	}
}
