/* Stand-in for Minecraft's AbstractWidget, written from this project's calls; not the real class. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.Component;

/** A rectangle on screen with a label that can be clicked, dragged and hovered. */
public abstract class AbstractWidget implements GuiEventListener, Renderable {
	private int x, y;
	protected int width, height;
	private Component message;
	public boolean active = true;
	public boolean visible = true;
	protected boolean isHovered;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() { return x; }
	public int getY() { return y; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public Component getMessage() { return message; }
	public void setMessage(Component message) { this.message = message; }
	public boolean isHovered() { return isHovered; }
	/** Hovered; the stand-in has no keyboard focus. */
	public boolean isHoveredOrFocused() { return isHovered; }

	@Override
	public final void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		if (!visible) return;
		isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
		extractWidgetRenderState(g, mouseX, mouseY, partialTick);
	}

	protected abstract void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick);

	@Override
	public boolean isMouseOver(double mx, double my) {
		return active && visible && mx >= x && my >= y && mx < x + width && my < y + height;
	}

	protected boolean isValidClickButton(MouseButtonInfo info) {
		return info.button() == 0;
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		if (!isValidClickButton(event.buttonInfo()) || !isMouseOver(event.x(), event.y())) return false;
		// No click sound is played in this stub, while the game plays the button sound just before
		// onClick.
		onClick(event, doubleClick);
		return true;
	}

	@Override
	public boolean mouseReleased(MouseButtonEvent event) {
		if (!isValidClickButton(event.buttonInfo())) return false;
		onRelease(event);
		return true;
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
		if (!isValidClickButton(event.buttonInfo())) return false;
		onDrag(event, dx, dy);
		return true;
	}

	public void onClick(MouseButtonEvent event, boolean doubleClick) { }
	public void onRelease(MouseButtonEvent event) { }
	protected void onDrag(MouseButtonEvent event, double dx, double dy) { }
}
