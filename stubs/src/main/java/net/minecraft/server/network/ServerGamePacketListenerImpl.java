/* Stand-in for Minecraft's ServerGamePacketListenerImpl, written from this project's calls; not the real class. */
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

/** A player's connection on the server. */
public class ServerGamePacketListenerImpl {
	private final ServerPlayer player;

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
	}

	public ServerPlayer getPlayer() {
		return player;
	}
}
