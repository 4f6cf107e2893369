/* Stand-in for Minecraft's TitleScreen, written from this project's calls; not the real class. */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** The title screen. */
public class TitleScreen extends Screen {
	public TitleScreen() {
		super(Component.literal("Title Screen"));
	}

	@Override
	protected void init() {
		int y = height / 4 + 48;
		for (String label : new String[] { "Singleplayer", "Multiplayer", "Options...", "Quit Game" }) {
			// These buttons do nothing when pressed, unlike the game's, which open menus or quit
			// the game.
			addRenderableWidget(Button.plain(width / 2 - 100, y, 200, 20, Component.literal(label), b -> { }));
			y += 24;
		}
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		extractPanorama(g, partialTick);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		g.centeredText(font, "MINECRAFT", width / 2, 30, 0xFFFFFFFF);
		g.text(font, "Minecraft (stand-in)", 2, height - 10, 0xFFFFFFFF, true);
		super.extractRenderState(g, mouseX, mouseY, partialTick);
	}
}
