/* Stand-in for Minecraft's TextureAtlasSprite, written from this project's calls; not the real class. */
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

/** A picture inside a texture atlas. */
public record TextureAtlasSprite(Identifier name) {
}
