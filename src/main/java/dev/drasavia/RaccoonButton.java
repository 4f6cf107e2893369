/*
 * Draws a Button in one of four looks, chosen by the Style given to the constructor.
 * extractContents switches on that style and hands ROW, the default branch, to drawRow, which
 * splits the message text into a name plus an optional value, switch or arrow. The icon,
 * description and selected setters return the button so they chain after construction, and their
 * fields are read on every draw. Settings.color() gives the accent color, the other colors come
 * from Theme indexes, and inactive buttons use fixed grays.
 */
package dev.drasavia;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.ItemStack;

/**
 * A raccoon-themed button with four looks and an optional item icon.
 */
public class RaccoonButton extends Button {

	public enum Style {
		/** A panel row: name left, value right; accent bar on hover. */
		ROW,

		/** A navigation tab; the selected one is accented. */
		TAB,

		/** The filled action button. */
		PRIMARY,

		/** A quiet bordered button. */
		PLAIN
	}

	/**
	 * Fixed at construction; the switch in extractContents sends every value other than TAB,
	 * PRIMARY and PLAIN to drawRow.
	 */
	private final Style style;
	/**
	 * Starts as ItemStack.EMPTY rather than null so the draw code can test isEmpty() directly;
	 * only the TAB and ROW branches draw it.
	 */
	private ItemStack icon = ItemStack.EMPTY;
	/**
	 * Never drawn here; callers read it back through description().
	 */
	private String description = "";

	/**
	 * Whether this is the currently open tab. Only TAB buttons use it.
	 */
	private boolean selected = false;

	public RaccoonButton(int x, int y, int w, int h, Component text, OnPress onPress, Style style) {
		super(x, y, w, h, text, onPress, Button.DEFAULT_NARRATION);
		this.style = style;
	}

	/**
	 * Adds an item icon on the left of a ROW or TAB button.
	 */
	public RaccoonButton icon(ItemStack stack) {
		this.icon = stack;
		return this;
	}

	/**
	 * Sets the description text; empty by default.
	 */
	public RaccoonButton description(String text) {
		this.description = text;
		return this;
	}

	/**
	 * Marks a TAB button as the open tab.
	 */
	public RaccoonButton selected(boolean selected) {
		this.selected = selected;
		return this;
	}

	public String description() {
		return description;
	}

	@Override
	protected void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		Font font = Minecraft.getInstance().font;
		int x = getX(), y = getY(), w = getWidth(), h = getHeight();
		int accent = Settings.color();
		// Inactive buttons never show hover, and keyboard focus counts as hover.
		boolean hover = active && isHoveredOrFocused();
		String text = getMessage().getString();
		// Centers text on an 8 pixel line height: for h = 20 the text starts 6 pixels below the
		// top.
		int textY = y + (h - 8) / 2;

		switch (style) {
			case TAB -> {
				if (selected) {
					// The open tab gets the hover-shaded background plus a 2 pixel accent bar on
					// its left edge, whether or not the mouse is over it.
					g.fill(x, y, x + w, y + h, Theme.hover(Theme.get(Theme.BUTTON)));
					g.fill(x, y, x + 2, y + h, accent);
				} else if (hover) {
					g.fill(x, y, x + w, y + h, Theme.get(Theme.BUTTON));
				}
				int tx = x + 6;
				if (!icon.isEmpty()) {
					g.item(icon, x + 4, y + (h - 16) / 2);
					// Moves the label past the 16 pixel item drawn at x + 4, so it starts at x +
					// 24.
					tx = x + 24;
				}
				g.text(font, text, tx, textY, selected ? accent : (hover ? Theme.get(Theme.TEXT) : Theme.get(Theme.SUBTEXT)), true);
			}
			case PRIMARY -> {
				// On hover the accent is lightened through brighter; a disabled button ignores the
				// accent.
				int bg = active ? (hover ? brighter(accent) : accent) : 0xff3a3a40;
				g.fill(x, y, x + w, y + h, bg);
				g.centeredText(font, text, x + w / 2, textY, active ? 0xff101010 : 0xff666666);
			}
			case PLAIN -> {
				g.fill(x, y, x + w, y + h, hover ? Theme.hover(Theme.get(Theme.BUTTON)) : Theme.get(Theme.BUTTON));
				g.outline(x, y, w, h, hover ? accent : 0x40ffffff);
				g.centeredText(font, text, x + w / 2, textY, active ? Theme.get(Theme.TEXT) : 0xff666666);
			}
			default -> drawRow(g, font, x, y, w, h, text, textY, hover, accent);
		}
	}

	private void drawRow(GuiGraphicsExtractor g, Font font, int x, int y, int w, int h, String text, int textY, boolean hover, int accent) {
		g.fill(x, y, x + w, y + h, hover ? Theme.hover(Theme.get(Theme.BUTTON)) : Theme.get(Theme.BUTTON));
		if (hover) {
			g.fill(x, y, x + 2, y + h, accent);
		}

		int tx = x + 6;
		if (!icon.isEmpty()) {
			g.item(icon, x + 3, y + (h - 16) / 2);
			tx = x + 22;
		}

		// Texts of the form "Name: VALUE" split at the last ": ". Texts ending
		// in "..." open something else and get an arrow instead of a value.
		boolean opens = text.endsWith("...");
		// "Edit..." becomes base "Edit" with opens set; "Range: 3.0" gives name "Range" and value
		// "3.0". colon > 0 leaves a text that starts with ": " whole as the name.
		String base = opens ? text.substring(0, text.length() - 3) : text;
		String name = base;
		String value = null;
		int colon = base.lastIndexOf(": ");
		if (colon > 0) {
			name = base.substring(0, colon);
			value = base.substring(colon + 2);
		}

		// The name is drawn in the color the button message carries.
		TextColor styleColor = getMessage().getStyle().getColor();
		// styleColor holds RGB only, so the alpha byte is forced opaque; an inactive row is always
		// gray.
		int nameColor = !active ? 0xff666666
				: styleColor != null ? (0xff000000 | styleColor.getValue()) : Theme.get(Theme.TEXT);

		// The right edge; the name is cut so it never overlaps what is drawn there.
		int right = x + w - 6;
		// An 18 pixel switch ends at right, then right moves 22 pixels left, which leaves a 4
		// pixel gap before the name.
		if ("ON".equals(value) || "OFF".equals(value)) {
			drawSwitch(g, right - 18, y + (h - 10) / 2, "ON".equals(value), accent);
			right -= 22;
		} else if (value != null) {
			int vw = font.width(value);
			g.text(font, value, right - vw, textY, active ? accent : 0xff666666, true);
			// Reserves the value width plus a 6 pixel gap.
			right -= vw + 6;
		} else if (opens) {
			g.text(font, ">", right - font.width(">"), textY, hover ? accent : Theme.get(Theme.SUBTEXT), true);
			right -= 10;
		}

		String shown = name;
		// Drops one trailing character at a time until the name fits before right, always keeping
		// at least one.
		while (shown.length() > 1 && tx + font.width(shown) > right) {
			shown = shown.substring(0, shown.length() - 1);
		}
		if (!shown.equals(name)) {
			// One more character is dropped to make room for the "." marker, so "Fullbright" cut
			// to "Fullbr" is drawn as "Fullb.".
			shown = shown.substring(0, Math.max(1, shown.length() - 1)) + ".";
		}
		g.text(font, shown, tx, textY, nameColor, true);
	}

	/**
	 * A small sliding toggle. On in the accent color, off gray.
	 */
	private void drawSwitch(GuiGraphicsExtractor g, int x, int y, boolean on, int accent) {
		int w = 18, h = 10;
		int track = !active ? 0xff33333a : (on ? accent : 0xff4a4a52);
		// Two overlapping fills, one a pixel narrower and one a pixel shorter, leave the four
		// corner pixels empty.
		g.fill(x + 1, y, x + w - 1, y + h, track);
		g.fill(x, y + 1, x + w, y + h - 1, track);
		// The 8 pixel knob sits at the right end (x + 9 to x + 17) when on and at x + 1 when off.
		int knobX = on ? x + w - 9 : x + 1;
		g.fill(knobX, y + 1, knobX + 8, y + h - 1, active ? 0xfff2f2f2 : 0xff777777);
	}

	private static int brighter(int color) {
		// Adds 40 to each channel with a cap at 255 and forces full alpha: 0x30a0f0 becomes
		// 0x58c8ff.
		int r = Math.min(255, ((color >> 16) & 0xff) + 40);
		int gr = Math.min(255, ((color >> 8) & 0xff) + 40);
		int b = Math.min(255, (color & 0xff) + 40);
		return 0xff000000 | (r << 16) | (gr << 8) | b;
	}
}
