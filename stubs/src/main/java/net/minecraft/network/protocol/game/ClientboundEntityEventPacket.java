/* Stand-in for Minecraft's ClientboundEntityEventPacket, written from this project's calls; not the real class. */
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** "Entity N had event E" from the server (35 totem, 3 death). */
public class ClientboundEntityEventPacket {
	private final int entityId;
	private final byte eventId;

	public ClientboundEntityEventPacket(Entity entity, byte eventId) {
		this.entityId = entity.getId();
		this.eventId = eventId;
	}

	public Entity getEntity(Level level) {
		return level.getEntity(entityId);
	}

	public byte getEventId() {
		return eventId;
	}
}
