/* Stand-in for Minecraft's KeyEvent, written from this project's calls; not the real class. */
package net.minecraft.client.input;

/** A key press: the key (SDL3 scancode), its scancode and the modifiers. */
public record KeyEvent(int key, int scancode, int modifiers) {
}
