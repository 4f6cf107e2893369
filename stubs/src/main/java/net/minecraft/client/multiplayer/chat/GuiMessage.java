/* Stand-in for Minecraft's GuiMessage, written from this project's calls; not the real class. */
package net.minecraft.client.multiplayer.chat;

import net.minecraft.network.chat.Component;

/** A chat line and the tick it arrived. */
public record GuiMessage(int addedTime, Component content) {
}
