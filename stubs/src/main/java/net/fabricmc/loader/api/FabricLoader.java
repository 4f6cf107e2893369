// Stand-in for Fabric Loader's FabricLoader, written for this project: the mods are the
// fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.impl.Loader;

public interface FabricLoader {
	static FabricLoader getInstance() {
		return Loader.INSTANCE;
	}

	Optional<ModContainer> getModContainer(String id);

	boolean isModLoaded(String id);

	Collection<ModContainer> getAllMods();

	/** The game directory: set by the game stand-in's main, else the current directory. */
	Path getGameDir();

	/** getGameDir()/config, as in Fabric Loader. */
	Path getConfigDir();

	/** One new instance (public no-arg constructor) per class listed under "entrypoints" → key. */
	<T> List<T> getEntrypoints(String key, Class<T> type);
}
