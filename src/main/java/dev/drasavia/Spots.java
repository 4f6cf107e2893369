/*
 * Keeps one in-memory list of named block positions, each tagged with a world key and a dimension
 * key, and mirrors it to a text file. worldId and dimensionId build those keys from the running
 * client. here() filters the list down to the current pair, and naming, the HUD line, beam drawing
 * and the screen all work from that filtered view. Every change to the list goes through save(),
 * which rewrites the whole file. load() clears and refills the list from disk, so it has to run
 * before the list is used.
 */
package dev.drasavia;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Named waypoints, saved per world or server. Bound to N. */
public class Spots {
	/**
	 * World and dimension are the keys a spot is matched on; the coordinates are whole block
	 * positions.
	 */
	public record Spot(String world, String dimension, String name, int x, int y, int z) {
		public BlockPos pos() { return new BlockPos(x, y, z); }
	}

	private static final int BEAM_COLOR = 0xFF55FFFF;
	/**
	 * Shared by every method and kept in insertion order, so the last entry is always the newest
	 * spot; load() replaces its contents wholesale.
	 */
	private static final List<Spot> all = new ArrayList<>();

	/** Which world or server this is, so spots never bleed between them. */
	public static String worldId() {
		Minecraft mc = Minecraft.getInstance();
		if (mc.hasSingleplayerServer()) {
			IntegratedServer server = mc.getSingleplayerServer();
			// getFileName gives only the last path element and can be null when the normalised
			// path has none; the level name is used then.
			Path folder = server.getWorldPath(LevelResource.ROOT).toAbsolutePath().normalize().getFileName();
			// Singleplayer worlds are keyed by their folder name. Spots stored under the older
			// "world:" id with the level name are moved over when the two names match.
			String id = "save:" + clean(folder == null ? server.getWorldData().getLevelName() : folder.toString());
			String name = clean(server.getWorldData().getLevelName());
			// This check runs on every call, but adoptOldSpots only writes the file when some spot
			// actually changed.
			if (folder != null && clean(folder.toString()).equals(name)) adoptOldSpots("world:" + name, id);
			return id;
		}
		ServerData server = mc.getCurrentServer();
		if (server == null) return "unknown";
		// Realms are keyed by their display name and other servers by their address, so the same
		// server reached by two addresses keeps two separate lists.
		return server.isRealm() ? "realm:" + server.name : "server:" + server.ip;
	}

	/** Moves any spots from an older id over to the id this world uses now. */
	private static void adoptOldSpots(String oldId, String newId) {
		boolean changed = false;
		// Entries are replaced in place rather than removed and re-added, so list order, and with
		// it newest-first display, survives the re-key.
		for (int i = 0; i < all.size(); i++) {
			Spot s = all.get(i);
			if (s.world().equals(oldId)) {
				all.set(i, new Spot(newId, s.dimension(), s.name(), s.x(), s.y(), s.z()));
				changed = true;
			}
		}
		if (changed) save();
	}

	// These ids are written out joined by | and are used to find old spots again, so they can't
	// contain the separator. Level names can. A world called "Pokemon | Multiplayer" would
	// otherwise split its stored lines into more pieces than there are columns and every spot in
	// it would quietly fail to load.
	private static String clean(String text) { return text.replace('|', '/'); }

	private static String dimensionId() {
		Minecraft mc = Minecraft.getInstance();
		// Empty string when no level is loaded, which matches no spot saved from inside a
		// dimension.
		return mc.level == null ? "" : mc.level.dimension().identifier().toString();
	}

	public static List<Spot> here() {
		String world = worldId(), dim = dimensionId();
		List<Spot> list = new ArrayList<>();
		for (Spot s : all) {
			if (s.world().equals(world) && s.dimension().equals(dim)) list.add(s);
		}
		return list;
	}

	/** Saves where you're standing. Returns the new spot. */
	public static Spot saveHere() {
		LocalPlayer p = Minecraft.getInstance().player;
		if (p == null) return null;
		// Skip numbers already in use so two spots never share a name.
		int number = here().size() + 1;
		while (nameTaken("Spot " + number)) number++;
		BlockPos pos = p.blockPosition();
		Spot spot = new Spot(worldId(), dimensionId(), "Spot " + number, pos.getX(), pos.getY(), pos.getZ());
		all.add(spot);
		save();
		p.sendOverlayMessage(Component.literal("Saved " + spot.name() + " at "
				+ pos.getX() + " " + pos.getY() + " " + pos.getZ()).withColor(BEAM_COLOR));
		return spot;
	}

	private static boolean nameTaken(String name) {
		for (Spot s : here()) if (s.name().equals(name)) return true;
		return false;
	}

	public static void delete(Spot spot) {
		// Record equality compares every field, so this removes the first entry equal to the given
		// spot even if it is a different instance.
		all.remove(spot);
		save();
	}

	public static int distance(Spot s) {
		LocalPlayer p = Minecraft.getInstance().player;
		if (p == null) return 0;
		// Measured from the player to the block's horizontal centre at its floor, then truncated:
		// standing 3 and 4 blocks off that centre at the same height gives sqrt(9 + 16) = 5.
		return (int) Math.sqrt(p.distanceToSqr(s.x() + 0.5, s.y(), s.z() + 0.5));
	}

	/** The closest spot, for the HUD line. null if there are none. */
	public static String hudLine() {
		Spot closest = null;
		for (Spot s : here()) {
			// Ties keep the earlier spot, since only a strictly smaller distance replaces it.
			if (closest == null || distance(s) < distance(closest)) closest = s;
		}
		if (closest == null) return null;
		return closest.name() + ": " + distance(closest) + "m";
	}

	/** Draws a beam, an outline and a label over every spot in this world and dimension. */
	public static void tick(Minecraft mc) {
		if (!Settings.showSpots || mc.level == null || mc.player == null) return;
		for (Spot s : here()) {
			Vec3 bottom = new Vec3(s.x() + 0.5, s.y(), s.z() + 0.5);
			// The beam rises 80 blocks from the block's centre, and the label floats two blocks
			// above the spot; setAlwaysOnTop keeps all three visible through terrain.
			Gizmos.line(bottom, bottom.add(0, 80, 0), BEAM_COLOR, 3).setAlwaysOnTop();
			Gizmos.cuboid(new AABB(s.pos()), GizmoStyle.stroke(BEAM_COLOR, 2)).setAlwaysOnTop();
			Gizmos.billboardTextOverBlock(s.name() + " (" + distance(s) + "m)", s.pos().above(2), 0,
					BEAM_COLOR, 1).setAlwaysOnTop();
		}
	}

	private static File file() {
		return new File(Minecraft.getInstance().gameDirectory, "config/drasavia-spots.txt");
	}

	public static void load() {
		all.clear();
		File f = file();
		if (!f.exists()) return;
		List<String> lines;
		try {
			lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			System.out.println("Raccoon Client: could not read saved spots");
			return;
		}
		for (String line : lines) {
			String[] parts = line.split("\\|");
			// Exactly six columns are required; a line with more or fewer is skipped without
			// notice.
			if (parts.length != 6) continue;
			try {
				// A coordinate that isn't an integer drops just that line; the rest still load.
				all.add(new Spot(parts[0], parts[1], parts[2], Integer.parseInt(parts[3].trim()),
						Integer.parseInt(parts[4].trim()), Integer.parseInt(parts[5].trim())));
			} catch (NumberFormatException ignored) {
			}
		}
	}

	private static void save() {
		List<String> lines = new ArrayList<>();
		// World and name pass through clean so they can't add columns; the dimension is written as
		// is.
		for (Spot s : all) {
			lines.add(clean(s.world()) + "|" + s.dimension() + "|" + clean(s.name())
					+ "|" + s.x() + "|" + s.y() + "|" + s.z());
		}
		File f = file();
		// Creates the config folder on the first save; Files.write then replaces the whole file
		// with the current list.
		f.getParentFile().mkdirs();
		try {
			Files.write(f.toPath(), lines, StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Losing a list of waypoints is annoying, but it shouldn't take the game down.
			System.out.println("Raccoon Client: could not save spots");
		}
	}
}
