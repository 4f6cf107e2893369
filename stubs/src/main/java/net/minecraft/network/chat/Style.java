/* Stand-in for Minecraft's Style, written from this project's calls; not the real class. */
package net.minecraft.network.chat;

/** How text is drawn: here only its colour, or null for the default. */
public record Style(TextColor color) {
	public static final Style EMPTY = new Style(null);

	public TextColor getColor() {
		return color;
	}
}
