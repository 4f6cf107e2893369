/*
 * Keeps training records in a Properties table stored in a file under the game directory's config
 * folder. The first get loads the file, once. Each result method compares the new value with the
 * stored best, adds one to a counter, and writes the whole table back. The public methods are
 * synchronized so the table and the file change one caller at a time.
 */
package dev.drasavia;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Properties;

import net.minecraft.client.Minecraft;

/**
 * Training results remembered between runs, kept in a properties file.
 */
public class FightStats {
	private static final Properties data = new Properties();
	/**
	 * Set before the read is tried, so a file that fails to read is not read again.
	 */
	private static boolean loaded = false;

	public static synchronized int get(String key) {
		load();
		// A missing or non-numeric value reads as 0. For the lower-is-better keys, 0 also means no
		// record yet.
		try { return Integer.parseInt(data.getProperty(key, "0").trim()); }
		catch (NumberFormatException e) { return 0; }
	}

	private static void set(String key, int value) { data.setProperty(key, "" + value); }

	/**
	 * Goes through get, so the file is loaded before the first change.
	 */
	private static void add(String key, int amount) { set(key, get(key) + amount); }

	/** A finished aim session: lower average and fastest are better. */
	public static synchronized void aimResult(int averageMs, int bestMs) {
		int best = get("aim.bestAverageMs");
		// With no record stored, best is 0 and the first session always becomes the record.
		if (best == 0 || averageMs < best) set("aim.bestAverageMs", averageMs);
		int fastest = get("aim.fastestMs");
		if (fastest == 0 || bestMs < fastest) set("aim.fastestMs", bestMs);
		add("aim.sessions", 1);
		save();
	}

	/** A finished endless game: higher is better. */
	public static synchronized void endlessResult(int score) {
		// The stored default is 0, so only a score above 0 is recorded.
		if (score > get("aim.endlessBest")) set("aim.endlessBest", score);
		add("aim.endlessGames", 1);
		save();
	}

	/** A finished bridge run: fewer ticks is better. */
	public static synchronized void bridgeResult(int ticks) {
		int best = get("bridge.bestTicks");
		if (best == 0 || ticks < best) set("bridge.bestTicks", ticks);
		add("bridge.runs", 1);
		save();
	}

	/** Forget everything. */
	public static synchronized void reset() { data.clear(); save(); }

	private static File file() {
		return new File(Minecraft.getInstance().gameDirectory, "config/drasavia-stats.properties");
	}

	private static void load() {
		if (loaded) return;
		loaded = true;
		File f = file();
		if (!f.exists()) return;
		// If reading fails, a message is printed and the table keeps whatever it already holds.
		try (FileReader r = new FileReader(f)) { data.load(r); }
		catch (Exception e) { System.out.println("Raccoon Client: could not read training stats"); }
	}

	private static void save() {
		File f = file();
		// Creates the config folder if it is missing, before writing.
		f.getParentFile().mkdirs();
		// Rewrites the whole file from the table each time.
		try (FileWriter w = new FileWriter(f)) { data.store(w, "Raccoon Client training stats"); }
		catch (Exception e) { System.out.println("Raccoon Client: could not save training stats"); }
	}
}
