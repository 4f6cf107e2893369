/* Stand-in for Minecraft's ChatComponent, written from this project's calls; not the real class. */
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.network.chat.Component;

/** The chat: every line, newest first, and the lines shown. */
public class ChatComponent {
	private final Minecraft minecraft;
	private final List<GuiMessage> allMessages = new ArrayList<>();
	private final List<String> shown = new ArrayList<>();

	public ChatComponent(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void addMessage(Component message) {
		allMessages.addFirst(new GuiMessage(minecraft.gui.getGuiTicks(), message));
		refreshTrimmedMessages();
	}

	/** The shown lines, newest first. */
	public List<String> shownLines() {
		return shown;
	}

	public void refreshTrimmedMessages() {
		shown.clear();
		for (GuiMessage m : allMessages) shown.add(m.content().getString());
	}
}
