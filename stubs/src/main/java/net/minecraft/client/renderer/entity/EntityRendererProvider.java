/* Stand-in for Minecraft's EntityRendererProvider, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.entity;

/** Makes entity renderers. */
public interface EntityRendererProvider {
	/** What a renderer is made with. */
	class Context {
	}
}
