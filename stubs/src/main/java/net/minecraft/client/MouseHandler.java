/* Stand-in for Minecraft's MouseHandler, written from this project's calls; not the real class. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;

/** The mouse: its place (GUI units) and buttons, handed to the open screen or to the key mappings. */
public class MouseHandler {
	public static final int PRESS = 1, RELEASE = 0;
	private final Minecraft minecraft;
	private double x, y;
	private boolean leftDown;

	public MouseHandler(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public double xpos() { return x; }
	public double ypos() { return y; }
	public boolean isLeftDown() { return leftDown; }

	public void onButton(long window, MouseButtonInfo info, int action) {
		if (info.button() == 0) leftDown = action == PRESS;
		Screen screen = minecraft.gui.screen();
		if (screen != null) {
			MouseButtonEvent event = new MouseButtonEvent(x, y, info);
			if (action == PRESS) screen.mouseClicked(event, false);
			else screen.mouseReleased(event);
			return;
		}
		InputConstants.Key key = new InputConstants.Key(InputConstants.Type.MOUSE, info.button());
		KeyMapping.set(key, action == PRESS);
		if (action == PRESS) KeyMapping.click(key);
	}

	public void onMove(long window, double nx, double ny) {
		double dx = nx - x, dy = ny - y;
		x = nx;
		y = ny;
		Screen screen = minecraft.gui.screen();
		if (screen != null && leftDown) screen.mouseDragged(new MouseButtonEvent(x, y, new MouseButtonInfo(0, 0)), dx, dy);
	}
}
