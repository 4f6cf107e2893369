/* Stand-in for Minecraft's AbstractTexture, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.texture;

/** A texture the GPU holds; the stand-in counts uploads. */
public abstract class AbstractTexture implements AutoCloseable {
	public int uploads;
	public boolean closed;

	@Override
	public void close() {
		closed = true;
	}
}
