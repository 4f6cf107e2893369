/* Stand-in for Fabric API's ClientTickEvents, written from this project's calls; not the real class. */
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

/** The end of each client tick. */
public final class ClientTickEvents {
	public static final Event<EndTick> END_CLIENT_TICK = new Event<>(EndTick.class);

	public interface EndTick {
		void onEndTick(Minecraft client);
	}
}
