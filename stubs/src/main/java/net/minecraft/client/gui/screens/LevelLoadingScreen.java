/* Stand-in for Minecraft's LevelLoadingScreen, written from this project's calls; not the real class. */
package net.minecraft.client.gui.screens;

/** Shown while a world loads. */
public class LevelLoadingScreen extends MessageScreen {
	public LevelLoadingScreen() {
		super("Loading terrain...");
	}
}
