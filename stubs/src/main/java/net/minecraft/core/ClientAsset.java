/* Stand-in for Minecraft's ClientAsset, written from this project's calls; not the real class. */
package net.minecraft.core;

import net.minecraft.resources.Identifier;

/** A client-side asset: here, a texture. */
public interface ClientAsset {
	interface Texture extends ClientAsset {
		Identifier texturePath();
	}

	record ResourceTexture(Identifier id, Identifier texturePath) implements Texture {
		public ResourceTexture(Identifier id) {
			this(id, Identifier.fromNamespaceAndPath(id.getNamespace(), "textures/" + id.getPath() + ".png"));
		}
	}
}
