/* Stand-in for Minecraft's Button, written from this project's calls; not the real class. */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A button that runs its OnPress. */
public class Button extends AbstractButton {
	/** What a screen reader says for a button. */
	public interface CreateNarration {
		String narrate(Button button);
	}

	public interface OnPress {
		void onPress(Button button);
	}

	public static final CreateNarration DEFAULT_NARRATION = b -> b.getMessage().getString();
	private final OnPress onPress;

	protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	/** A plain game button. */
	public static Button plain(int x, int y, int width, int height, Component message, OnPress onPress) {
		return new Button(x, y, width, height, message, onPress, DEFAULT_NARRATION);
	}

	@Override
	public void onPress() {
		onPress.onPress(this);
	}
}
