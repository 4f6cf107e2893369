/* Stand-in for Minecraft's Component, written from this project's calls; not the real class. */
package net.minecraft.network.chat;

/** A piece of chat text with a style. */
public interface Component {
	String getString();

	Style getStyle();

	MutableComponent copy();

	static MutableComponent literal(String text) {
		return new MutableComponent(text);
	}

	static MutableComponent empty() {
		return new MutableComponent("");
	}
}
