/*
 * Colour editor for Theme. A column of part buttons on the left picks which part is edited. The
 * right side shows that part's swatch and hex value, one slider per channel, a grid of quick
 * colours and a button that cycles presets. The selected part is a static field, so it outlives
 * the screen, and init builds three or four sliders to match it. Every edit writes straight into
 * Theme and copies Theme.save() into Settings.themeColors; the settings file is written on a
 * quick-colour click, when a slider is released and when the screen is removed.
 */
package dev.drasavia;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.Component;

/** Pick a part, use the RGB sliders (plus A for parts that can be see-through), or click presets. */
public class ThemeScreen extends BaseScreen {
	private static final int ROW_H = 16, STEP = 18;
	/**
	 * Drawn in rows of eight; only their red, green and blue are used, since a click keeps the
	 * part's own alpha.
	 */
	private static final int[] QUICK = {
			0xFFFFFFFF, 0xFFAAAAAA, 0xFF555555, 0xFF101010, 0xFFFF5555, 0xFFFF9933,
			0xFFFFDD33, 0xFF66DD55, 0xFF33CCAA, 0xFF33CCFF, 0xFF3366DD, 0xFFAA66FF, 0xFFFF77CC,
			0xFF8B5A2B, 0xFF1A2A40, 0xFF2A1220
	};

	/** Remembered for the session so coming back reopens on what you were editing. */
	private static int part = 0;

	public ThemeScreen(Screen parent) {
		super("Theme Editor", "Pick a part, then change its colour", parent);
	}

	private int quickX(int i) {
		// Eight swatches per row, 18 pixels apart, so swatch 9 sits in column 1 of the second row.
		return right() + (i % 8) * 18;
	}

	private int quickY(int i) {
		// Rows are 13 pixels apart starting at y 146; mouseClicked uses the same two helpers, so
		// its hit boxes line up with what is drawn.
		return 146 + (i / 8) * 13;
	}

	@Override
	protected void init() {
		for (int i = 0; i < Theme.PART_NAMES.length; i++) {
			int which = i;
			// Each row captures its own index in which, because a lambda can only use effectively
			// final locals, not the loop variable.
			describe(addRenderableWidget(new RaccoonButton(left(), TOP + i * STEP, BUTTON_WIDTH, ROW_H, Component.literal(Theme.PART_NAMES[i]),
					b -> {
						part = which;
						rebuildWidgets();
					}, RaccoonButton.Style.ROW)), Theme.PART_ABOUT[i]);
		}

		// One slider per channel; A only for parts that can be see-through.
		String[] names = {"R", "G", "B", "A"};
		// Each shift is that channel's bit position in ARGB, so A at 24 is the top byte.
		int[] shifts = {16, 8, 0, 24};
		int count = Theme.HAS_ALPHA[part] ? 4 : 3;
		for (int k = 0; k < count; k++) {
			addRenderableWidget(new ChannelSlider(right(), 70 + k * STEP, names[k], shifts[k]));
		}

		// One click steps through the ready-made themes.
		describe(toggle(right(), 174, BUTTON_WIDTH, () -> Component.literal("Theme: " + Theme.presetName()), () -> {
			// Steps to the next preset and wraps after the last; with custom colours presetIndex
			// gives -1, so this lands on the first preset.
			Theme.usePreset((Theme.presetIndex() + 1) % Theme.PRESETS.length);
			// Only the string is updated here; the file is written when the screen is removed.
			Settings.themeColors = Theme.save();
			rebuildWidgets();
		}), "Click for ready-made themes: Raccoon, Ocean, Forest, Sunset, Candy, Midnight, Light");

		action(right(), 196, BUTTON_WIDTH, "Back", this::onClose);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(g, mouseX, mouseY, partialTick);

		int accent = Settings.color();
		for (int i = 0; i < Theme.PART_NAMES.length; i++) {
			int y = TOP + i * STEP;
			swatch(g, left() + BUTTON_WIDTH - 16, y + 3, 10, Theme.get(i));
			if (i == part) g.outline(left() - 1, y - 1, 152, ROW_H + 2, accent);
		}

		// The current colour and its hex value, above the sliders.
		int c = Theme.get(part);
		swatch(g, right(), TOP, 16, c);
		g.text(font, Theme.PART_NAMES[part], right() + 22, TOP, Theme.get(Theme.TEXT), true);
		// Opaque parts show six digits, since set keeps their alpha full.
		String hex = Theme.HAS_ALPHA[part] ? String.format("#%08X", c) : String.format("#%06X", c & 0xFFFFFF);
		g.text(font, hex, right() + 22, 59, Theme.get(Theme.SUBTEXT), false);

		for (int i = 0; i < QUICK.length; i++) {
			int x = quickX(i), y = quickY(i);
			swatch(g, x, y, 0, QUICK[i]);
			// Matches on RGB only, ignoring alpha, the same way a click applies them.
			if ((QUICK[i] & 0xFFFFFF) == (c & 0xFFFFFF)) g.outline(x - 1, y - 1, 18, 13, accent);
		}
	}

	/** size 0 draws it wide and short instead. */
	private static void swatch(GuiGraphicsExtractor g, int x, int y, int size, int color) {
		// With size 0 the swatch is 16 by 11, the same box mouseClicked tests.
		int w = size == 0 ? 16 : size, h = size == 0 ? 11 : size;
		g.fill(x, y, x + w, y + h, 0xFF000000);
		// A checkerboard behind it, so a translucent swatch reads as translucent.
		for (int yy = 0; yy < h - 2; yy += 2) {
			for (int xx = 0; xx < w - 2; xx += 2) {
				g.fill(x + 1 + xx, y + 1 + yy, x + 3 + xx, y + 3 + yy,
						((xx + yy) / 2 % 2 == 0) ? 0xFF888888 : 0xFFCCCCCC);
			}
		}
		// The colour covers the inside of the frame, and any alpha below 0xFF lets the checks show
		// through.
		g.fill(x + 1, y + 1, x + w - 1, y + h - 1, color);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (int i = 0; i < QUICK.length; i++) {
			int x = quickX(i), y = quickY(i);
			if (event.x() >= x && event.x() < x + 16 && event.y() >= y && event.y() < y + 11) {
				// Alpha parts keep their current transparency; the rest are forced opaque.
				int alpha = Theme.HAS_ALPHA[part] ? (Theme.get(part) & 0xFF000000) : 0xFF000000;
				pick(alpha | (QUICK[i] & 0xFFFFFF));
				return true;
			}
		}
		return super.mouseClicked(event, doubleClick);
	}

	public void pick(int color) {
		Theme.set(part, color);
		Settings.themeColors = Theme.save();
		// Unlike a slider drag, a quick-colour click writes the settings file at once.
		Settings.save();
		rebuildWidgets();
	}

	@Override
	public void removed() {
		// Catches changes that were only copied into Settings.themeColors, such as preset cycling.
		Settings.themeColors = Theme.save();
		Settings.save();
		super.removed();
	}

	public static int part() {
		return part;
	}

	/**
	 * Only changes which part the next init builds sliders for; it does not rebuild the widgets
	 * itself.
	 */
	public static void selectPart(int p) {
		part = p;
	}

	/** Dragging applies live (and skips the file); the slider saves on release. */
	private class ChannelSlider extends AbstractSliderButton {
		private final String name;
		private final int shift;

		ChannelSlider(int x, int y, String name, int shift) {
			// Starts at the part's current channel over 255: a red of 0x99 starts at 153 / 255 =
			// 0.6.
			super(x, y, BUTTON_WIDTH, ROW_H, Component.empty(), (Theme.get(part) >>> shift & 0xFF) / 255.0);
			this.name = name;
			this.shift = shift;
			updateMessage();
		}

		private int channel() {
			// Maps the 0-1 value back to 0-255 with rounding, so 0.6 reads as 153.
			return (int) Math.round(value * 255);
		}

		@Override
		protected void updateMessage() {
			setMessage(Component.literal(name + ": " + channel()));
		}

		@Override
		protected void applyValue() {
			int c = Theme.get(part);
			// & binds tighter than |, so the old channel byte is cleared first and the new one put
			// in its place; the other channels are untouched.
			c = c & ~(0xFF << shift) | (channel() << shift);
			Theme.set(part, c);
			Settings.themeColors = Theme.save();
		}

		@Override
		public void onRelease(MouseButtonEvent event) {
			super.onRelease(event);
			// Dragging only updates memory; the file is written once here, when the mouse button
			// is released; the rebuild relabels the preset button, which may now read Custom.
			Settings.save();
			rebuildWidgets();
		}

		@Override
		protected boolean isValidClickButton(MouseButtonInfo info) {
			// Any mouse button can drag the slider, not just the left one.
			return true;
		}

		@Override
		public void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
			int x = getX(), y = getY(), w = getWidth(), h = getHeight();
			int labelW = 34;
			g.text(font, getMessage().getString(), x, y + 4, Theme.get(Theme.TEXT), true);

			// The track is a gradient, so the slider shows what it's choosing between.
			int tx = x + labelW, tw = w - labelW;
			g.fill(tx - 1, y + 3, tx + tw + 1, y + h - 3, 0xFF000000);
			// Colour sliders draw over a fully opaque copy so the gradient shows solid colours;
			// the alpha slider keeps RGB and varies only the top byte.
			int base = Theme.get(part) | (shift == 24 ? 0 : 0xFF000000);
			for (int i = 0; i < tw; i++) {
				// Spreads 0-255 across the track: the track of a 150-wide slider is 116 pixels,
				// and the last pixel gets 115 * 255 / 115 = 255. max(1, ...) avoids dividing by
				// zero on a one-pixel track.
				int v = i * 255 / Math.max(1, tw - 1);
				int c = shift == 24 ? (v << 24) | (Theme.get(part) & 0xFFFFFF) : (base & ~(0xFF << shift)) | (v << shift);
				g.fill(tx + i, y + 4, tx + i + 1, y + h - 4, c);
			}
			// The knob, at the current value.
			int kx = tx + (int) Math.round(value * (tw - 3));
			// The knob is 3 pixels wide inside a black border and is placed across tw - 3, so at
			// 1.0 it still ends inside the track.
			g.fill(kx - 1, y + 1, kx + 4, y + h - 1, 0xFF000000);
			g.fill(kx, y + 2, kx + 3, y + h - 2, isHoveredOrFocused() ? 0xFFFFFFFF : 0xFFDDDDDD);
		}
	}
}
