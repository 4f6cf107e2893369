/* Stand-in for Minecraft's RenderType, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

/** How a model is drawn: a name and its texture. */
public record RenderType(String name, Identifier texture) {
}
