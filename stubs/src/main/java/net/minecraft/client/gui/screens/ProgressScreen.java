/* Stand-in for Minecraft's ProgressScreen, written from this project's calls; not the real class. */
package net.minecraft.client.gui.screens;

/** Shown while something is being prepared. */
public class ProgressScreen extends MessageScreen {
	public ProgressScreen() {
		super("Preparing...");
	}
}
