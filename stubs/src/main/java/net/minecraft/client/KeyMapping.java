/* Stand-in for Minecraft's KeyMapping, written from this project's calls; not the real class. */
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** A named control bound to a key; presses queue clicks that consumeClick takes one by one. */
public class KeyMapping {
	/** A heading in the controls screen. */
	public record Category(Identifier id) {
		public static final List<Category> ALL = new ArrayList<>();

		public static Category register(Identifier id) {
			Category c = new Category(id);
			ALL.add(c);
			return c;
		}
	}

	private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
	/** The lookup from key to mappings; rebuilt by resetMapping. */
	private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();

	private final String name;
	private final InputConstants.Key defaultKey;
	private final Category category;
	private InputConstants.Key key;
	private boolean isDown;
	private int clickCount;

	public KeyMapping(String name, int keyCode, Category category) {
		this(name, InputConstants.Type.KEYSYM, keyCode, category);
	}

	public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
		this.name = name;
		this.defaultKey = new InputConstants.Key(type, keyCode);
		this.key = defaultKey;
		this.category = category;
		ALL.put(name, this);
		MAP.computeIfAbsent(key, k -> new ArrayList<>()).add(this);
	}

	public static Map<String, KeyMapping> all() {
		return ALL;
	}

	public static void click(InputConstants.Key key) {
		for (KeyMapping k : MAP.getOrDefault(key, List.of())) k.clickCount++;
	}

	public static void set(InputConstants.Key key, boolean down) {
		for (KeyMapping k : MAP.getOrDefault(key, List.of())) k.isDown = down;
	}

	public static void resetMapping() {
		MAP.clear();
		for (KeyMapping k : ALL.values()) MAP.computeIfAbsent(k.key, x -> new ArrayList<>()).add(k);
	}

	public String getName() { return name; }
	public Category getCategory() { return category; }
	public InputConstants.Key getDefaultKey() { return defaultKey; }
	public InputConstants.Key getKey() { return key; }
	public void setKey(InputConstants.Key key) { this.key = key; }
	public boolean isDown() { return isDown; }

	public boolean consumeClick() {
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}

	public String saveString() {
		return key.getName();
	}

	public Component getTranslatedKeyMessage() {
		return Component.literal(key.displayName());
	}

	public boolean matches(KeyEvent event) {
		// Only key-code bindings match in this stub; Minecraft's own KeyMapping also matches a
		// scancode binding by the event's scancode when the key code is unknown.
		return key.type() == InputConstants.Type.KEYSYM && key.value() == event.key();
	}
}
