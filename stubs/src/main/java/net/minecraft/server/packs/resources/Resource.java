/* Stand-in for Minecraft's Resource, written from this project's calls; not the real class. */
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

/** A file of a resource pack. */
public class Resource {
	/** Opens the file's bytes. */
	public interface Opener {
		InputStream open() throws IOException;
	}

	private final Opener opener;

	public Resource(Opener opener) {
		this.opener = opener;
	}

	public InputStream open() throws IOException {
		return opener.open();
	}
}
