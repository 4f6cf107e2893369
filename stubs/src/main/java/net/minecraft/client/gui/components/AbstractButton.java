/* Stand-in for Minecraft's AbstractButton, written from this project's calls; not the real class. */
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** A widget that does something when clicked. */
public abstract class AbstractButton extends AbstractWidget {
	public AbstractButton(int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	public abstract void onPress();

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		onPress();
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		extractContents(g, mouseX, mouseY, partialTick);
	}

	/** The game's own look: a grey box with the label in the middle. */
	protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		int x = getX(), y = getY(), w = getWidth(), h = getHeight();
		g.fill(x, y, x + w, y + h, isHoveredOrFocused() && active ? 0xFF7A7A7A : 0xFF5A5A5A);
		g.outline(x, y, w, h, 0xFF000000);
		g.centeredText(Minecraft.getInstance().font, getMessage().getString(), x + w / 2, y + (h - 8) / 2, active ? 0xFFFFFFFF : 0xFFA0A0A0);
	}
}
