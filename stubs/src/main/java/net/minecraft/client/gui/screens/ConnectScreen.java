/* Stand-in for Minecraft's ConnectScreen, written from this project's calls; not the real class. */
package net.minecraft.client.gui.screens;

/** Shown while connecting to a server. */
public class ConnectScreen extends MessageScreen {
	public ConnectScreen() {
		super("Connecting to the server...");
	}
}
