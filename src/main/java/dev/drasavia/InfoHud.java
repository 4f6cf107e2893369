/*
 * Builds the HUD readouts. drawItemCounter draws a column of item icons with their counts. ping,
 * clockLine and sessionLine return text lines. tick must be called every client tick so the
 * session timer notices when a world is entered; resetSession restarts it by hand.
 */
package dev.drasavia;

import java.time.LocalTime;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Fixed HUD readouts: item counts, ping, clock and the session timer.
 */
public class InfoHud {
	/** What the counter watches. */
	private static final List<Item> COUNTED = List.of(
		Items.TOTEM_OF_UNDYING, Items.END_CRYSTAL, Items.GOLDEN_APPLE,
		Items.ENDER_PEARL, Items.OBSIDIAN, Items.RESPAWN_ANCHOR,
		Items.GLOWSTONE, Items.EXPERIENCE_BOTTLE, Items.WIND_CHARGE);

	/** How many of an item the player has in the inventory. */
	public static int count(LocalPlayer p, Item item) {
		// The count covers the whole inventory, not a single stack.
		int n = p.getInventory().countItem(item);
		// Enchanted golden apples count as golden apples.
		if (item == Items.GOLDEN_APPLE) n += p.getInventory().countItem(Items.ENCHANTED_GOLDEN_APPLE);
		return n;
	}

	/**
	 * Stacks the held items in the bottom-right corner, with their counts.
	 * Counts print red when low: two for totems, eight for the rest.
	 */
	public static void drawItemCounter(GuiGraphicsExtractor g) {
		Minecraft mc = Minecraft.getInstance();
		LocalPlayer p = mc.player;
		if (p == null) return;
		Font font = mc.font;

		// The first box starts 40 pixels from the right edge and 22 from the bottom. Each next
		// item goes 19 pixels higher, and items with a count of 0 are skipped, so the column has
		// no gaps.
		int x = g.guiWidth() - 40;
		int y = g.guiHeight() - 22;
		for (Item item : COUNTED) {
			int n = count(p, item);
			if (n == 0) continue;

			// A half-transparent black box 40 by 18 pixels behind the icon and its number.
			g.fill(x - 2, y - 1, x + 38, y + 17, 0x80000000);
			g.item(new ItemStack(item), x, y);

			// The threshold is inclusive: 2 totems print red and 3 print white; 8 pearls print red
			// and 9 print white.
			int low = item == Items.TOTEM_OF_UNDYING ? 2 : 8;
			g.text(font, "" + n, x + 18, y + 4, n <= low ? 0xFFFF5555 : 0xFFFFFFFF, true);
			y -= 19;
		}
	}

	public static Integer ping() {
		Minecraft mc = Minecraft.getInstance();
		// Returns null in singleplayer, with no connection, or when the player is not in the
		// player list. pingLine shows all of these as singleplayer.
		if (mc.player == null || mc.getConnection() == null || mc.hasSingleplayerServer()) return null;
		PlayerInfo info = mc.getConnection().getPlayerInfo(mc.player.getUUID());
		return info == null ? null : info.getLatency();
	}

	public static String pingLine() {
		Integer ms = ping();
		return ms == null ? "Ping: singleplayer" : "Ping: " + ms + " ms";
	}

	/** Wall-clock time of day, minutes padded. */
	public static String clockLine() {
		LocalTime now = LocalTime.now();
		int h = now.getHour(), m = now.getMinute();
		// Only the minutes are padded, so 9:05 rather than 09:05.
		return "Time: " + h + ":" + (m < 10 ? "0" : "") + m;
	}

	private static long sessionStart = 0;
	/**
	 * Compared by identity with mc.level to notice when the world changes.
	 */
	private static Object sessionLevel = null;

	/** Call each tick; the clock restarts when a world is entered from no world. */
	public static void tick(Minecraft mc) {
		if (mc.level != sessionLevel) {
			// The clock restarts only on entering a world from none. Switching straight from one
			// world to another keeps it running.
			if (sessionLevel == null) sessionStart = System.currentTimeMillis();
			sessionLevel = mc.level;
		}
	}

	public static String sessionLine() {
		long secs = (System.currentTimeMillis() - sessionStart) / 1000;
		// For example, 3725 s gives h = 1, m = 2, s = 5, shown as "1:02:05". Under an hour the
		// hours are left out, as in "2:05".
		long h = secs / 3600, m = (secs / 60) % 60, s = secs % 60;
		String time = (h > 0 ? h + ":" + (m < 10 ? "0" : "") : "")
			+ m + ":" + (s < 10 ? "0" : "") + s;
		return "Session: " + time;
	}

	/** Restarts the session clock. */
	public static void resetSession() {
		sessionStart = System.currentTimeMillis();
	}
}
