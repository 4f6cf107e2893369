/* Stand-in for Minecraft's KeyboardHandler, written from this project's calls; not the real class. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;

/** The keyboard: keys go to the open screen, or else to the key mappings. */
public class KeyboardHandler {
	public static final int PRESS = 1, RELEASE = 0;
	private final Minecraft minecraft;

	public KeyboardHandler(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void keyPress(long window, int action, KeyEvent event) {
		InputConstants.Key key = InputConstants.key(event.key());
		Screen screen = minecraft.gui.screen();
		if (screen != null) {
			if (action == PRESS) screen.keyPressed(event);
			else {
				KeyMapping.set(key, false);
				screen.keyReleased(event);
			}
			return;
		}
		KeyMapping.set(key, action == PRESS);
		if (action == PRESS) KeyMapping.click(key);
	}
}
