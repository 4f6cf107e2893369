/* Stand-in for Minecraft's AbstractContainerScreen, written from this project's calls; not the real class. */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** A screen with a container window drawn from its texture in the middle. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	private final Identifier texture;
	protected int imageWidth = 176, imageHeight = 166, leftPos, topPos;

	protected AbstractContainerScreen(T menu, Component title, Identifier texture) {
		super(title);
		this.menu = menu;
		this.texture = texture;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractBackground(g, mouseX, mouseY, partialTick);
		extractContainerBackground(g, partialTick, mouseX, mouseY);
	}

	/** Draws the window texture. */
	protected void extractContainerBackground(GuiGraphicsExtractor g, float partialTick, int mouseX, int mouseY) {
		g.blit(RenderPipelines.GUI_TEXTURED, texture, leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(g, mouseX, mouseY, partialTick);
		// Only the title is drawn over the window here; the game's container screens also draw
		// slots, items and the inventory label.
		g.text(font, title, leftPos + 8, topPos + 6, 0xFF404040, false);
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
