/* Stand-in for Minecraft's AbstractSliderButton, written from this project's calls; not the real class. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** A slider for a value from 0 to 1, set by clicking or dragging. */
public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;

	public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.value = value;
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();

	private void setValueFromMouse(double mouseX) {
		double v = Math.max(0, Math.min(1, (mouseX - (getX() + 4)) / (getWidth() - 8)));
		if (v != value) {
			value = v;
			applyValue();
		}
		updateMessage();
	}

	/**
	 * This stub has no arrow-key handling, unlike the game's slider, and releasing it plays no
	 * click sound.
	 */
	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		setValueFromMouse(event.x());
	}

	@Override
	protected void onDrag(MouseButtonEvent event, double dx, double dy) {
		setValueFromMouse(event.x());
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		g.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), 0xFF303030);
		int kx = getX() + (int) (value * (getWidth() - 8));
		g.fill(kx, getY(), kx + 8, getY() + getHeight(), 0xFFC0C0C0);
	}
}
