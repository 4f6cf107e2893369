/* Stand-in for Minecraft's MobEffect, written from this project's calls; not the real class. */
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

/** A status effect kind. */
public class MobEffect {
	private final String name;
	private final int color;

	public MobEffect(String name, int color) {
		this.name = name;
		this.color = color;
	}

	public Component getDisplayName() { return Component.literal(name); }
	public int getColor() { return color; }
}
