/* Stand-in for Minecraft's InputConstants, written from this project's calls; not the real class. */
package com.mojang.blaze3d.platform;

import java.util.Map;

/** Keys and mouse buttons. Key codes are SDL3 scancodes (USB HID usage ids). */
public class InputConstants {
	public enum Type { KEYSYM, MOUSE }

	/** Saved names of the keys that are not a letter or digit. */
	private static final Map<Integer, String> NAMES = Map.ofEntries(
			Map.entry(40, "enter"), Map.entry(41, "escape"), Map.entry(42, "backspace"), Map.entry(43, "tab"),
			Map.entry(44, "space"), Map.entry(224, "left.control"), Map.entry(225, "left.shift"), Map.entry(226, "left.alt"),
			Map.entry(228, "right.control"), Map.entry(229, "right.shift"), Map.entry(230, "right.alt"));
	/** Short names the stand-in's input lines may use. */
	private static final Map<String, Integer> SHORT = Map.of("esc", 41, "rshift", 229, "lshift", 225);

	/** A key on the keyboard or a mouse button. */
	public record Key(Type type, int value) {
		/** The name options.txt stores, such as key.keyboard.h or key.mouse.left. */
		public String getName() {
			if (type == Type.MOUSE) return "key.mouse." + (value == 0 ? "left" : value == 1 ? "right" : value == 2 ? "middle" : "" + (value + 1));
			if (value >= 4 && value <= 29) return "key.keyboard." + (char) ('a' + value - 4);
			if (value >= 30 && value <= 39) return "key.keyboard." + (value == 39 ? 0 : value - 29);
			return "key.keyboard." + NAMES.getOrDefault(value, "unknown." + value);
		}

		/** The name shown to the player, such as H or Right Shift. */
		public String displayName() {
			String n = getName().substring(getName().indexOf('.', 4) + 1);
			StringBuilder s = new StringBuilder();
			for (String part : n.split("\\.")) s.append(s.length() > 0 ? " " : "").append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
			return s.toString();
		}
	}

	public static Key key(int scancode) {
		return new Key(Type.KEYSYM, scancode);
	}

	/** The key for a name: a letter, a digit, a name such as rshift, or a saved name such as key.keyboard.h. */
	public static Key getKey(String name) {
		if (name.startsWith("key.mouse.")) {
			String b = name.substring(10);
			return new Key(Type.MOUSE, b.equals("left") ? 0 : b.equals("right") ? 1 : b.equals("middle") ? 2 : Integer.parseInt(b) - 1);
		}
		String n = name.startsWith("key.keyboard.") ? name.substring(13) : name.toLowerCase();
		if (n.length() == 1 && n.charAt(0) >= 'a' && n.charAt(0) <= 'z') return key(4 + n.charAt(0) - 'a');
		if (n.length() == 1 && n.charAt(0) >= '0' && n.charAt(0) <= '9') return key(n.charAt(0) == '0' ? 39 : 29 + n.charAt(0) - '0');
		for (var e : NAMES.entrySet()) if (e.getValue().equals(n)) return key(e.getKey());
		if (!SHORT.containsKey(n)) throw new IllegalArgumentException("unknown key: " + name);
		return key(SHORT.get(n));
	}
}
