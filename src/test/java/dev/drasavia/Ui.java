package dev.drasavia;

import net.minecraft.client.gui.components.AbstractWidget;

/** Reads the open screen's widgets at a place, for tests that click them where the screen code puts them. */
final class Ui {
	/** The widget at x, y in the open screen, or null. */
	static AbstractWidget at(int x, int y) {
		for (Object c : Game.mc.gui.screen().children()) {
			if (c instanceof AbstractWidget w && x >= w.getX() && y >= w.getY() && x < w.getX() + w.getWidth() && y < w.getY() + w.getHeight()) return w;
		}
		return null;
	}

	/** The label of the widget at x, y. */
	static String label(int x, int y) {
		return at(x, y).getMessage().getString();
	}
}
