/* Stand-in for Minecraft's MouseButtonEvent, written from this project's calls; not the real class. */
package net.minecraft.client.input;

/** A mouse button at a place on screen (GUI units). */
public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {
	public int button() {
		return buttonInfo.button();
	}
}
