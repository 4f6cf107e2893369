/* Stand-in for Minecraft's OptionInstance, written from this project's calls; not the real class. */
package net.minecraft.client;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** One video or game option: a caption and a value. */
public class OptionInstance<T> {
	private final String key, caption;
	private T value;

	public OptionInstance(String key, String caption, T value) {
		this.key = key;
		this.caption = caption;
		this.value = value;
	}

	public String key() { return key; }
	public T get() { return value; }
	public void set(T value) { this.value = value; }

	/** The option's button; it shows the value. */
	public AbstractWidget createButton(Options options, int x, int y, int width) {
		return Button.plain(x, y, width, 20, Component.literal(caption + ": " + value), b -> { });
	}
}
