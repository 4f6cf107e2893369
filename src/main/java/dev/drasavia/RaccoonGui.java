/*
 * forConfiguration is the entry point for each texture a screen is about to draw. It lets through
 * only vanilla container textures while a container screen is open, checks whether the resource
 * pack selection changed, and then delegates to swap. swap reads the vanilla image, runs paint's
 * three passes over it, and registers the result as a DynamicTexture whose name includes version.
 * made, version and lastPacks are static state shared by all calls; forget releases every texture
 * in made and bumps version so that regenerated textures get new names.
 */
package dev.drasavia;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;

/**
 * Recolors vanilla container screen textures into the raccoon look.
 *
 * <p>The gray palette of a container texture is swapped for shades of the
 * theme color, panel pixels near transparent edges get a stripe pattern, and
 * the raccoon logo is painted into a free patch of panel. The results are
 * cached as our own textures and dropped when the resource pack selection
 * changes.
 */
public class RaccoonGui {
	/** The panel gray, the largest surface and therefore the one to brand. */
	private static final int PANEL = 0xc6c6c6;

	/** Which generation of textures is current, for the texture names. */
	private static int version = 0;

	/** The resource pack selection the textures were made for. */
	private static String lastPacks = null;

	/**
	 * Pairs of vanilla RGB color and its ARGB replacement, derived from the
	 * current theme color. Built fresh on every call.
	 */
	private static int[][] swaps() {
		// The theme color is forced opaque before shading; the vanilla keys are plain RGB because
		// paint compares colors with alpha dropped.
		int p = Theme.get(Theme.INVENTORY) | 0xff000000;
		return new int[][]{
			{0xffffff, Theme.shade(p, 1.38f)},             // highlights
			{PANEL, p},                                    // the panels themselves
			{0x8b8b8b, Theme.shade(p, 0.65f)},             // panel shadow
			{0x555555, Theme.shade(p, 0.45f)},             // deep shadow
			{0x373737, Theme.shade(p, 0.24f)},             // outlines
		};
	}

	/** Vanilla texture to our texture id, or null once an attempt failed or is running. */
	private static final Map<Identifier, Identifier> made = new HashMap<>();

	/**
	 * The creative inventory counts as an inventory too.
	 */
	public static boolean isInventory(Object screen) {
		return screen instanceof InventoryScreen || screen instanceof CreativeModeInventoryScreen;
	}

	/**
	 * The texture a container screen should draw: our version while its
	 * switch is on, vanilla otherwise. Also notices a changed resource pack
	 * selection and drops the old textures.
	 */
	public static Identifier forScreen(Identifier picture) {
		// Only minecraft-namespace textures under textures/gui/container/ are replaced.
		if (!picture.getNamespace().equals("minecraft")
				|| !picture.getPath().startsWith("textures/gui/container/")) {
			return picture;
		}
		// Inventory screens follow the inventory switch, every other container
		// screen the crafting switch.
		Object screen = Minecraft.getInstance().gui.screen();
		// A texture drawn while no container screen is open stays vanilla.
		if (!(screen instanceof AbstractContainerScreen)) {
			return picture;
		}
		boolean on = isInventory(screen) ? Settings.raccoonGui : Settings.craftingGui;
		// The selected pack ids are joined in order, so a pure reordering also counts as a change.
		String packs = String.join(",", Minecraft.getInstance().getResourcePackRepository().getSelectedIds());
		if (!packs.equals(lastPacks)) {
			// The first call only records the selection, since nothing has been generated yet.
			if (lastPacks != null) {
				forget();
			}
			lastPacks = packs;
		}
		// When the switch is off, the cache is left as it is.
		return on ? swap(picture) : picture;
	}

	/**
	 * The raccoon version of a vanilla texture, generated once and cached.
	 * Returns the vanilla texture if the generation failed.
	 */
	public static Identifier swap(Identifier vanilla) {
		Identifier ours = made.get(vanilla);
		if (ours != null) {
			return ours;
		}
		// containsKey separates a null entry, meaning a failed or running attempt, from a key that
		// was never tried.
		if (made.containsKey(vanilla)) {
			return vanilla; // attempted before and failed
		}
		// The placeholder goes in before any work, so a missing resource or an exception leaves
		// null, and later calls return vanilla until forget clears the map.
		made.put(vanilla, null); // do not retry

		try {
			Optional<Resource> resource = Minecraft.getInstance().getResourceManager().getResource(vanilla);
			if (resource.isEmpty()) {
				return vanilla;
			}

			NativeImage img;
			// try-with-resources closes the stream even when NativeImage.read throws.
			try (InputStream in = resource.get().open()) {
				img = NativeImage.read(in);
			}
			paint(img);

			// For version 2 and textures/gui/container/furnace.png this gives
			// raccoon_2_textures_gui_container_furnace.png, so a texture rebuilt after forget
			// never reuses a released id.
			ours = Identifier.fromNamespaceAndPath("drasavia",
					"textures/gui/raccoon_" + version + "_" + vanilla.getPath().replace('/', '_'));
			DynamicTexture tex = new DynamicTexture(() -> "raccoon_gui", img);
			Minecraft.getInstance().getTextureManager().register(ours, tex);
			// Uploads the painted pixels.
			tex.upload();
			made.put(vanilla, ours);
			return ours;
		} catch (Exception e) {
			// Any failure is logged and falls back to vanilla; the null entry stays, so there is
			// no retry.
			System.out.println("Raccoon Client: could not make the raccoon GUI for " + vanilla + ": " + e);
			return vanilla;
		}
	}

	/**
	 * Releases every generated texture and starts a fresh version.
	 */
	public static void forget() {
		for (Identifier id : made.values()) {
			if (id != null) {
				Minecraft.getInstance().getTextureManager().release(id);
			}
		}
		made.clear();
		// Later textures get names that differ from the released ones.
		version++;
	}

	/** 0xRRGGBB from NativeImage's ARGB pixel, alpha dropped. */
	private static int rgb(int pixel) {
		return pixel & 0xffffff;
	}

	private static void paint(NativeImage img) {
		int w = img.getWidth(), h = img.getHeight();
		// The panel mask records the original colors in pass 1, because pass 1 recolors those same
		// pixels.
		boolean[] panel = new boolean[w * h];
		int[][] SWAP = swaps();
		int STRIPE = Theme.shade(Theme.get(Theme.INVENTORY) | 0xff000000, 0.76f);

		// 1. Recolor the palette everywhere, noting which pixels were panel.
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int p = img.getPixel(x, y);
				// Fully transparent pixels are neither recolored nor marked as panel.
				if (p >>> 24 == 0) {
					continue;
				}
				int c = rgb(p);
				if (c == PANEL) {
					panel[y * w + x] = true;
				}
				// The first matching pair wins; colors outside the palette stay untouched.
				for (int[] s : SWAP) {
					if (c == s[0]) {
						img.setPixel(x, y, s[1]);
						break;
					}
				}
			}
		}

		// 2. Diagonal stripes on panel pixels near transparent edges.
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Pass 1 leaves alpha alone, so nearEdge still sees the original transparent
				// areas.
				if (panel[y * w + x] && nearEdge(img, w, h, x, y)) {
					// Bands 3 pixels wide along x + y: sums 0 to 2 are striped and 3 to 5 are not.
					if ((x + y) / 3 % 2 == 0) {
						img.setPixel(x, y, STRIPE);
					}
				}
			}
		}

		// 3. Paint the raccoon into the topmost, then rightmost patch of panel
		//    with a 2 pixel margin around it.
		int fw = RaccoonLogo.WIDTH, fh = RaccoonLogo.HEIGHT;
		// Rows are searched from y = 4 downward, and each row from the right toward x = 5; the
		// first place where the logo plus its 2 pixel margin is all panel wins.
		for (int y = 4; y + fh + 2 < h; y++) {
			for (int x = w - fw - 6; x > 4; x--) {
				if (allPanel(panel, w, x - 2, y - 2, fw + 4, fh + 4)) {
					RaccoonLogo.paint(img, x, y);
					return;
				}
			}
		}
	}

	private static boolean nearEdge(NativeImage img, int w, int h, int x, int y) {
		// Looks up to 5 pixels straight left, right, up and down, never diagonally.
		for (int d = 1; d <= 5; d++) {
			if (clear(img, w, h, x - d, y) || clear(img, w, h, x + d, y)
					|| clear(img, w, h, x, y - d) || clear(img, w, h, x, y + d)) {
				return true;
			}
		}
		return false;
	}

	private static boolean clear(NativeImage img, int w, int h, int x, int y) {
		// Positions outside the image count as clear, so panel pixels along the image border are
		// always near an edge.
		return x < 0 || y < 0 || x >= w || y >= h || img.getPixel(x, y) >>> 24 == 0;
	}

	private static boolean allPanel(boolean[] panel, int w, int x0, int y0, int cw, int ch) {
		// (y0 + ch) * w > panel.length is the same as y0 + ch > h, since the mask holds w * h
		// entries.
		if (x0 < 0 || y0 < 0 || x0 + cw > w || (y0 + ch) * w > panel.length) {
			return false;
		}
		for (int y = y0; y < y0 + ch; y++) {
			for (int x = x0; x < x0 + cw; x++) {
				if (!panel[y * w + x]) {
					return false;
				}
			}
		}
		return true;
	}

}
