/* Stand-in for Fabric API's KeyMappingHelper, written from this project's calls; not the real class. */
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

/** Adds a mod's key to the game's controls (a KeyMapping joins them when it is made). */
public final class KeyMappingHelper {
	public static KeyMapping registerKeyMapping(KeyMapping key) {
		return key;
	}
}
