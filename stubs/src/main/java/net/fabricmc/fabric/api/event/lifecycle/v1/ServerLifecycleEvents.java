/* Stand-in for Fabric API's ServerLifecycleEvents, written from this project's calls; not the real class. */
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

/** A server stopping. */
public final class ServerLifecycleEvents {
	public static final Event<ServerStopping> SERVER_STOPPING = new Event<>(ServerStopping.class);

	public interface ServerStopping {
		void onServerStopping(MinecraftServer server);
	}
}
