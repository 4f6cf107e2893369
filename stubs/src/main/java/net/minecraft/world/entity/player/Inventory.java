/* Stand-in for Minecraft's Inventory, written from this project's calls; not the real class. */
package net.minecraft.world.entity.player;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** A player's 36 slots. */
public class Inventory {
	private final ItemStack[] items = new ItemStack[36];
	private int selected;

	public Inventory() {
		clearContent();
	}

	public int getContainerSize() { return items.length; }
	public ItemStack getItem(int i) { return items[i]; }
	public void setItem(int i, ItemStack stack) { items[i] = stack; }
	public void clearContent() { java.util.Arrays.fill(items, ItemStack.EMPTY); }
	public void setSelectedSlot(int slot) { selected = slot; }

	public int countItem(Item item) {
		int n = 0;
		for (ItemStack s : items) if (s.is(item)) n += s.getCount();
		return n;
	}

	/** Puts a stack in the first empty slot; false when full. */
	public boolean add(ItemStack stack) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].isEmpty()) {
				items[i] = stack;
				return true;
			}
		}
		return false;
	}
}
