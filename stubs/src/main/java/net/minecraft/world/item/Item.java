/* Stand-in for Minecraft's Item, written from this project's calls; not the real class. */
package net.minecraft.world.item;

/** An item kind. */
public class Item {
	private final String name;
	private final int maxDamage;

	public Item(String name, int maxDamage) {
		this.name = name;
		this.maxDamage = maxDamage;
	}

	public int maxDamage() {
		return maxDamage;
	}

	@Override
	public String toString() {
		return name;
	}
}
