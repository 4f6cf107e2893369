/* Stand-in for Minecraft's ResourceManager, written from this project's calls; not the real class. */
package net.minecraft.server.packs.resources;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import javax.imageio.ImageIO;

import net.minecraft.resources.Identifier;

/**
 * Finds resources: assets/NAMESPACE/PATH on the class path (the game's and every mod's). The game's
 * container textures are a plain placeholder picture.
 */
public class ResourceManager {
	public Optional<Resource> getResource(Identifier id) {
		if (id.getNamespace().equals("minecraft") && id.getPath().startsWith("textures/gui/container/")) {
			return Optional.of(new Resource(ResourceManager::containerPicture));
		}
		String path = "assets/" + id.getNamespace() + "/" + id.getPath();
		if (ClassLoader.getSystemResource(path) == null) return Optional.empty();
		return Optional.of(new Resource(() -> {
			InputStream in = ClassLoader.getSystemResourceAsStream(path);
			if (in == null) throw new java.io.FileNotFoundException(path);
			return in;
		}));
	}

	/**
	 * A 256x256 PNG, transparent but for a 176x166 window in the game's greys: outline, highlight and
	 * shadow borders, the panel, and four rows of nine slots.
	 */
	private static InputStream containerPicture() throws IOException {
		BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
		fill(img, 0, 0, 176, 166, 0x373737);
		fill(img, 1, 1, 174, 164, 0xffffff);
		fill(img, 3, 3, 172, 162, 0x555555);
		fill(img, 3, 3, 170, 160, 0xc6c6c6);
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 9; col++) {
				int x = 7 + col * 18, y = row < 3 ? 83 + row * 18 : 141;
				fill(img, x, y, x + 18, y + 18, 0x373737);
				fill(img, x + 1, y + 1, x + 18, y + 18, 0xffffff);
				fill(img, x + 1, y + 1, x + 17, y + 17, 0x8b8b8b);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return new ByteArrayInputStream(out.toByteArray());
	}

	private static void fill(BufferedImage img, int x0, int y0, int x1, int y1, int rgb) {
		for (int y = y0; y < y1; y++) for (int x = x0; x < x1; x++) img.setRGB(x, y, 0xff000000 | rgb);
	}
}
