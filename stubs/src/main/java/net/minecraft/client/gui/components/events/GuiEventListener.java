/* Stand-in for Minecraft's GuiEventListener, written from this project's calls; not the real class. */
package net.minecraft.client.gui.components.events;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

/** Something that takes mouse and keyboard input. */
public interface GuiEventListener {
	default boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }
	default boolean mouseReleased(MouseButtonEvent event) { return false; }
	default boolean mouseDragged(MouseButtonEvent event, double dx, double dy) { return false; }
	default boolean keyPressed(KeyEvent event) { return false; }
	default boolean keyReleased(KeyEvent event) { return false; }
	default boolean isMouseOver(double x, double y) { return false; }
}
