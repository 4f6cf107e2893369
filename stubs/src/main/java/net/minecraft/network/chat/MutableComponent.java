/* Stand-in for Minecraft's MutableComponent, written from this project's calls; not the real class. */
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

/** Text that can be styled and appended to. */
public class MutableComponent implements Component {
	private final String text;
	private Style style = Style.EMPTY;
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text) {
		this.text = text;
	}

	@Override
	public String getString() {
		StringBuilder s = new StringBuilder(text);
		for (Component c : siblings) s.append(c.getString());
		return s.toString();
	}

	@Override
	public Style getStyle() {
		return style;
	}

	public List<Component> getSiblings() {
		return siblings;
	}

	@Override
	public MutableComponent copy() {
		MutableComponent c = new MutableComponent(text);
		c.style = style;
		c.siblings.addAll(siblings);
		return c;
	}

	public MutableComponent append(Component c) {
		siblings.add(c);
		return this;
	}

	public MutableComponent withStyle(ChatFormatting f) {
		return withColor(f.getColor());
	}

	/**
	 * Replaces the whole style with a colour-only one, where Minecraft's changes just the colour
	 * and keeps the rest of the style.
	 */
	public MutableComponent withColor(int rgb) {
		style = new Style(new TextColor(rgb & 0xFFFFFF));
		return this;
	}

	@Override
	public String toString() {
		return getString();
	}
}
