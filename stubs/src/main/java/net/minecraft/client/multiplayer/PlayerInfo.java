/* Stand-in for Minecraft's PlayerInfo, written from this project's calls; not the real class. */
package net.minecraft.client.multiplayer;

/** A player in the tab list, with their ping. */
public class PlayerInfo {
	private final int latency;

	public PlayerInfo(int latency) {
		this.latency = latency;
	}

	public int getLatency() {
		return latency;
	}
}
