/* Stand-in for Minecraft's ClientPacketListener, written from this project's calls; not the real class. */
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.world.entity.Entity;

/** Handles what the server sends the client. */
public class ClientPacketListener {
	private final Map<UUID, PlayerInfo> players = new HashMap<>();

	public PlayerInfo getPlayerInfo(UUID id) {
		return players.get(id);
	}

	public void addPlayerInfo(UUID id, PlayerInfo info) {
		players.put(id, info);
	}

	public void handleEntityEvent(ClientboundEntityEventPacket packet) {
		Entity e = packet.getEntity(Minecraft.getInstance().level);
		if (e != null) e.handleEntityEvent(packet.getEventId());
	}
}
