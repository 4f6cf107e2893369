/* Stand-in for Minecraft's Holder, written from this project's calls; not the real class. */
package net.minecraft.core;

/** A registry entry; the stand-in holds the value directly. */
public record Holder<T>(T value) {
}
