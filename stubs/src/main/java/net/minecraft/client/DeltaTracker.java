/* Stand-in for Minecraft's DeltaTracker, written from this project's calls; not the real class. */
package net.minecraft.client;

/** How far into the next tick a frame is. */
public class DeltaTracker {
	private float partialTick;

	public float getGameTimeDeltaPartialTick(boolean runsNormally) {
		return partialTick;
	}

	public void setPartialTick(float partialTick) {
		this.partialTick = partialTick;
	}
}
