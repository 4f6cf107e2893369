/* Stand-in for Minecraft's Items, written from this project's calls; not the real class. */
package net.minecraft.world.item;

/** The items the project names. */
public class Items {
	/**
	 * Each item here is a plain object, not entered in a registry as the game's items are, so an
	 * item is known only by its identity and name.
	 */
	public static final Item AIR = new Item("air", 0);
	public static final Item COMPASS = new Item("compass", 0);
	public static final Item CLOCK = new Item("clock", 0);
	public static final Item ENDER_EYE = new Item("ender_eye", 0);
	public static final Item NETHERITE_SWORD = new Item("netherite_sword", 2031);
	public static final Item GRASS_BLOCK = new Item("grass_block", 0);
	public static final Item BRICKS = new Item("bricks", 0);
	public static final Item TOTEM_OF_UNDYING = new Item("totem_of_undying", 0);
	public static final Item END_CRYSTAL = new Item("end_crystal", 0);
	public static final Item OBSIDIAN = new Item("obsidian", 0);
	public static final Item GOLDEN_APPLE = new Item("golden_apple", 0);
	public static final Item ENCHANTED_GOLDEN_APPLE = new Item("enchanted_golden_apple", 0);
	public static final Item ENDER_PEARL = new Item("ender_pearl", 0);
	public static final Item EXPERIENCE_BOTTLE = new Item("experience_bottle", 0);
	public static final Item RESPAWN_ANCHOR = new Item("respawn_anchor", 0);
	public static final Item GLOWSTONE = new Item("glowstone", 0);
	public static final Item WIND_CHARGE = new Item("wind_charge", 0);
	public static final Item SHIELD = new Item("shield", 336);
	public static final Item DIAMOND_HELMET = new Item("diamond_helmet", 363);
	public static final Item DIAMOND_CHESTPLATE = new Item("diamond_chestplate", 528);
	public static final Item CARVED_PUMPKIN = new Item("carved_pumpkin", 0);
	public static final Colored WOOL = new Colored("wool");

	/** The sixteen colours of one item; only white is named here. */
	public static class Colored {
		private final Item white;

		Colored(String name) {
			white = new Item("white_" + name, 0);
		}

		public Item white() {
			return white;
		}
	}
}
