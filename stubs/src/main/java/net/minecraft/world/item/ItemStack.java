/* Stand-in for Minecraft's ItemStack, written from this project's calls; not the real class. */
package net.minecraft.world.item;

/** A stack of one item kind, with a count and wear. */
public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
	private final Item item;
	private int count;
	private int damage;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item getItem() { return item; }
	public int getCount() { return count; }
	public boolean isEmpty() { return item == Items.AIR || count <= 0; }
	public boolean is(Item i) { return !isEmpty() && item == i; }
	public boolean isDamageableItem() { return item.maxDamage() > 0; }
	public int getMaxDamage() { return item.maxDamage(); }
	public int getDamageValue() { return damage; }
	public void setDamageValue(int damage) { this.damage = damage; }

	public ItemStack copy() {
		ItemStack s = new ItemStack(item, count);
		s.damage = damage;
		return s;
	}

	@Override
	public String toString() {
		return count + " " + item;
	}
}
