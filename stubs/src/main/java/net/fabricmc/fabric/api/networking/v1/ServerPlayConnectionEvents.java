/* Stand-in for Fabric API's ServerPlayConnectionEvents, written from this project's calls; not the real class. */
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/** A player leaving a server. */
public final class ServerPlayConnectionEvents {
	public static final Event<Disconnect> DISCONNECT = new Event<>(Disconnect.class);

	public interface Disconnect {
		void onPlayDisconnect(ServerGamePacketListenerImpl handler, MinecraftServer server);
	}
}
