// Stand-in for Fabric Loader, written for this project: FabricLoader answered from the
// fabric.mod.json files on the system class path. Only the JDK and Gson are used here, and the
// files are read once (by the agent's premain when there is one), so nothing is loaded later.
package net.fabricmc.loader.impl;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public final class Loader implements FabricLoader {
	public static final Loader INSTANCE = new Loader();
	private static volatile Path gameDir = Path.of("").toAbsolutePath();
	private List<LoadedMod> mods;

	private Loader() {
	}

	/** Called by the game stand-in's main before anything else. */
	public static void setGameDir(Path dir) {
		gameDir = dir.toAbsolutePath().normalize();
	}

	synchronized List<LoadedMod> mods() {
		if (mods != null) return mods;
		List<LoadedMod> found = new ArrayList<>();
		try {
			Enumeration<URL> urls = ClassLoader.getSystemResources("fabric.mod.json");
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					LoadedMod mod = new LoadedMod(JsonParser.parseReader(in).getAsJsonObject(), url.toString());
					// the agent jar repeats the stand-in's classes and resources: first one wins
					if (found.stream().noneMatch(m -> m.getId().equals(mod.getId()))) found.add(mod);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Could not read fabric.mod.json: " + e, e);
		}
		return mods = Collections.unmodifiableList(found);
	}

	@Override
	public Optional<ModContainer> getModContainer(String id) {
		return mods().stream().filter(m -> m.getId().equals(id)).<ModContainer>map(m -> m).findFirst();
	}

	@Override
	public boolean isModLoaded(String id) {
		return getModContainer(id).isPresent();
	}

	@Override
	public Collection<ModContainer> getAllMods() {
		return Collections.unmodifiableCollection(mods());
	}

	@Override
	public Path getGameDir() {
		return gameDir;
	}

	@Override
	public Path getConfigDir() {
		return gameDir.resolve("config");
	}

	@Override
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> out = new ArrayList<>();
		for (LoadedMod mod : mods())
			for (String name : mod.entrypoints.getOrDefault(key, List.of())) {
				Object entrypoint;
				try {
					entrypoint = Class.forName(name, true, ClassLoader.getSystemClassLoader()).getConstructor().newInstance();
				} catch (ReflectiveOperationException | LinkageError e) {
					throw new IllegalStateException("Mod " + mod.getId() + ": could not create " + key + " entrypoint " + name, e);
				}
				if (!type.isInstance(entrypoint))
					throw new IllegalStateException("Mod " + mod.getId() + ": " + name + " is not a " + type.getName());
				out.add(type.cast(entrypoint));
			}
		return out;
	}
}
