/* Stand-in for Fabric API's HudElementRegistry, written from this project's calls; not the real class. */
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/** The HUD elements mods added, drawn after the game's own. */
public final class HudElementRegistry {
	private static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

	public static void addLast(Identifier id, HudElement element) {
		ELEMENTS.put(id, element);
	}

	public static Map<Identifier, HudElement> elements() {
		return ELEMENTS;
	}
}
