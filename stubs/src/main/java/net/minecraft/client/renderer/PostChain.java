/* Stand-in for Minecraft's PostChain, written from this project's calls; not the real class. */
package net.minecraft.client.renderer;

import java.util.List;

import net.minecraft.resources.Identifier;

/** A loaded post effect: its id and the source of the shaders its passes name (the game's own left out). */
public record PostChain(Identifier id, List<String> shaders) {
}
