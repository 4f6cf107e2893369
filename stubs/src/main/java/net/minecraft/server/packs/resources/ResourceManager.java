/* Stand-in for Minecraft's ResourceManager, written from this project's calls; not the real class. */
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import java.util.Optional;

import net.minecraft.resources.Identifier;

/** Finds resources: assets/NAMESPACE/PATH on the class path (the game's and every mod's). */
public class ResourceManager {
	public Optional<Resource> getResource(Identifier id) {
		String path = "assets/" + id.getNamespace() + "/" + id.getPath();
		if (ClassLoader.getSystemResource(path) == null) return Optional.empty();
		return Optional.of(new Resource(() -> {
			InputStream in = ClassLoader.getSystemResourceAsStream(path);
			if (in == null) throw new java.io.FileNotFoundException(path);
			return in;
		}));
	}
}
