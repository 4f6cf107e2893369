/* Stand-in for Minecraft's ResourceKey, written from this project's calls; not the real class. */
package net.minecraft.resources;

/** The key of a registry entry, here only a level's dimension. */
public record ResourceKey<T>(Identifier identifier) {
}
