/*
 * Holds the interface's current colours in one array indexed by the part constants, starting as a
 * copy of the first preset. Screens read it through get, while the editor writes single parts
 * through set or swaps in a whole preset. save and load turn the array into a comma-separated hex
 * string and back for the settings file. presetName and presetIndex match the live array against
 * every preset, so any edit that leaves no exact match reads as Custom. Changes that can reach the
 * inventory colour also call RaccoonGui.forget.
 */
package dev.drasavia;

import java.util.Arrays;

/**
 * Everything the mod draws gets its colour from here, so picking a new set
 * of colours restyles the whole interface to match.
 *
 * Each preset lists its colours in PART_NAMES order.
 */
public class Theme {
	/**
	 * These index every per-part array here; PART_NAMES, PART_ABOUT, HAS_ALPHA and each preset
	 * must keep this order and length.
	 */
	public static final int ACCENT = 0;
	public static final int PANEL = 1;
	public static final int BUTTON = 2;
	public static final int TEXT = 3;
	public static final int SUBTEXT = 4;
	public static final int HUD_BOX = 5;
	public static final int HUD_TEXT = 6;
	public static final int INVENTORY = 7;

	public static final String[] PART_NAMES = {
			"Accent", "Menu Background", "Buttons", "Text", "Small Text", "HUD Box", "HUD Text", "Inventory"
	};

	public static final String[] PART_ABOUT = {
			"Highlights, switches, titles and the Done button",
			"The big panel behind the menus",
			"The rows you click on",
			"Button labels",
			"Descriptions and hints",
			"The box behind the HUD (slide A to make it see-through)",
			"The lines in the HUD",
			"Your inventory window (light colours keep its text easy to read)"
	};

	/**
	 * Parts marked false are forced fully opaque whenever set writes them.
	 */
	public static final boolean[] HAS_ALPHA = {false, true, true, false, false, true, false, false};

	public record Preset(String name, int[] colors) {
	}

	public static final Preset[] PRESETS = {
			new Preset("Raccoon", new int[]{0xFFFF9933, 0xE8121216, 0xC0202026, 0xFFFFFFFF, 0xFF9A9AA2, 0x80000000, 0xFFAAAAAA, 0xFFA4A4AE}),
			new Preset("Ocean", new int[]{0xFF33CCFF, 0xE80A1A2A, 0xC0122A40, 0xFFFFFFFF, 0xFF8FB8D0, 0x800A1A2A, 0xFF9FD0F0, 0xFF8FB8D0}),
			new Preset("Forest", new int[]{0xFF66DD55, 0xE80E1A10, 0xC0182A1A, 0xFFF0FFF0, 0xFF9ABF9A, 0x800E1A10, 0xFFA8D8A0, 0xFF9DB894}),
			new Preset("Sunset", new int[]{0xFFFF7755, 0xE82A1220, 0xC0402030, 0xFFFFF4E8, 0xFFE0A890, 0x802A1220, 0xFFFFC8A0, 0xFFE0B090}),
			new Preset("Candy", new int[]{0xFFFF77CC, 0xE8301830, 0xC0482848, 0xFFFFFFFF, 0xFFE0B0E0, 0x80301830, 0xFFFFC0F0, 0xFFF0C0E0}),
			new Preset("Midnight", new int[]{0xFFAA66FF, 0xF0050508, 0xC0101018, 0xFFE0E0FF, 0xFF8080A0, 0xA0000000, 0xFFB0B0E0, 0xFF8A8AA0}),
			new Preset("Light", new int[]{0xFF3377DD, 0xF0E4E4EA, 0xC0FFFFFF, 0xFF202024, 0xFF60606A, 0x80FFFFFF, 0xFF303030, 0xFFD8D8E0})
	};

	/**
	 * A clone, so editing a part never alters the preset it started from, and presetName can still
	 * compare against the untouched original.
	 */
	private static int[] colors = PRESETS[0].colors().clone();

	public static int get(int part) {
		return colors[part];
	}

	/** Writes a part's colour without touching the file — the editor calls this on every slider tick. */
	public static void set(int part, int color) {
		if (!HAS_ALPHA[part]) color |= 0xFF000000;
		// Returning early on an unchanged colour spares a RaccoonGui.forget call for repeated
		// slider ticks with the same value.
		if (colors[part] == color) return;
		colors[part] = color;
		// The inventory panel caches its colour, so it has to be told.
		if (part == Theme.INVENTORY) RaccoonGui.forget();
	}

	public static void usePreset(int i) {
		colors = PRESETS[i].colors().clone();
		RaccoonGui.forget();
	}

	/** Which preset this exactly is, or "Custom" once it's been tweaked. */
	public static String presetName() {
		for (Preset p : PRESETS) {
			if (Arrays.equals(p.colors(), colors)) return p.name();
		}
		return "Custom";
	}

	public static int presetIndex() {
		for (int i = 0; i < PRESETS.length; i++) {
			if (Arrays.equals(PRESETS[i].colors(), colors)) return i;
		}
		// -1 means the colours match no preset; ThemeScreen's cycle turns that into (-1 + 1) % 7 =
		// 0, the first preset.
		return -1;
	}

	public static String save() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < colors.length; i++) {
			// Eight uppercase hex digits per part, alpha first: the first Raccoon colour is
			// written as FFFF9933.
			s.append(i > 0 ? "," : "").append(String.format("%08X", colors[i]));
		}
		return s.toString();
	}

	public static void load(String s) {
		if (s == null || s.isBlank()) return;
		String[] parts = s.split(",");
		if (parts.length != colors.length) return; // Wrong number of colours: keep the current ones.
		try {
			// Values are parsed into a fresh array that is only assigned once every part parses,
			// so one bad value leaves the current colours untouched.
			int[] c = new int[colors.length];
			for (int i = 0; i < c.length; i++) {
				// parseLong then cast: colours with the top bit set (most of them) are too big for parseInt.
				c[i] = (int) Long.parseLong(parts[i].trim(), 16);
			}
			colors = c;
		} catch (NumberFormatException ignored) {
		}
	}

	/** Multiplies a colour's brightness, keeping its transparency. */
	public static int shade(int color, float amount) {
		// Alpha is read with an unsigned shift so it stays 0-255, and each colour channel is
		// scaled and clamped at 255. For 0x80FF8040 at 0.5 the result is 0x80804020, with 127.5
		// rounding up to 128.
		int a = color >>> 24;
		int r = Math.min(255, Math.round(((color >> 16) & 0xFF) * amount));
		int g = Math.min(255, Math.round(((color >> 8) & 0xFF) * amount));
		int b = Math.min(255, Math.round((color & 0xFF) * amount));
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	/** Brighter, with a touch more solid, when the cursor is over it. */
	public static int hover(int color) {
		int a = color >>> 24;
		// Adds 32 to alpha, 16 to red and green and 18 to blue, each clamped at 255: 0xC0202026
		// becomes 0xE0303038.
		return Math.min(255, (a + 32)) << 24
				| Math.min(255, ((color >> 16) & 0xFF) + 16) << 16
				| Math.min(255, ((color >> 8) & 0xFF) + 16) << 8
				| Math.min(255, (color & 0xFF) + 18);
	}
}
