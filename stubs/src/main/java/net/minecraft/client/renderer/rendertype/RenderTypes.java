/* Stand-in for Minecraft's RenderTypes, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

/** The render types the project names. */
public class RenderTypes {
	public static RenderType entityCutout(Identifier texture) {
		return new RenderType("entity_cutout", texture);
	}

	public static RenderType entityTranslucent(Identifier texture) {
		return new RenderType("entity_translucent", texture);
	}
}
