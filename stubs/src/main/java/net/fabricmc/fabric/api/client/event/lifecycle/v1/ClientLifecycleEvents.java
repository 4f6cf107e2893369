/* Stand-in for Fabric API's ClientLifecycleEvents, written from this project's calls; not the real class. */
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

/** The client's start. */
public final class ClientLifecycleEvents {
	public static final Event<ClientStarted> CLIENT_STARTED = new Event<>(ClientStarted.class);

	public interface ClientStarted {
		void onClientStarted(Minecraft client);
	}
}
