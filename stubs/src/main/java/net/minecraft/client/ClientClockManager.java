/* Stand-in for Minecraft's ClientClockManager, written from this project's calls; not the real class. */
package net.minecraft.client;

/** Keeps the world clocks the client shows. */
public class ClientClockManager {
	/** One world clock: whole ticks plus the part of the next one. */
	public static class ClientClockInstance {
		private long ticks;
		private float partial;

		public long totalTicks() {
			return ticks;
		}

		public float partialTick() {
			return partial;
		}

		public void advance(float partial) {
			ticks++;
			this.partial = partial;
		}
	}
}
