/* Stand-in for Minecraft's Options, written from this project's calls; not the real class. */
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ParticleStatus;

/** The game's options and controls, kept in options.txt in the game directory. */
public class Options {
	private static final KeyMapping.Category MOVEMENT = KeyMapping.Category.register(Identifier.withDefaultNamespace("movement"));
	private static final KeyMapping.Category GAMEPLAY = KeyMapping.Category.register(Identifier.withDefaultNamespace("gameplay"));
	private static final KeyMapping.Category INVENTORY = KeyMapping.Category.register(Identifier.withDefaultNamespace("inventory"));

	public final KeyMapping keyUp = new KeyMapping("key.forward", 26, MOVEMENT);
	public final KeyMapping keyLeft = new KeyMapping("key.left", 4, MOVEMENT);
	public final KeyMapping keyDown = new KeyMapping("key.back", 22, MOVEMENT);
	public final KeyMapping keyRight = new KeyMapping("key.right", 7, MOVEMENT);
	public final KeyMapping keyJump = new KeyMapping("key.jump", 44, MOVEMENT);
	public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0, GAMEPLAY);
	public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, GAMEPLAY);
	public final KeyMapping keyInventory = new KeyMapping("key.inventory", 8, INVENTORY);

	private final OptionInstance<Integer> renderDistance = new OptionInstance<>("renderDistance", "Render Distance", 12);
	private final OptionInstance<Integer> simulationDistance = new OptionInstance<>("simulationDistance", "Simulation Distance", 12);
	private final OptionInstance<Integer> framerateLimit = new OptionInstance<>("maxFps", "Max Framerate", 120);
	private final OptionInstance<GraphicsPreset> graphicsPreset = new OptionInstance<>("graphicsMode", "Graphics", GraphicsPreset.FANCY);
	private final OptionInstance<ParticleStatus> particles = new OptionInstance<>("particles", "Particles", ParticleStatus.ALL);
	private final OptionInstance<CloudStatus> cloudStatus = new OptionInstance<>("renderClouds", "Clouds", CloudStatus.FANCY);
	private final OptionInstance<Boolean> entityShadows = new OptionInstance<>("entityShadows", "Entity Shadows", true);
	private final OptionInstance<Double> entityDistanceScaling = new OptionInstance<>("entityDistanceScaling", "Entity Distance", 1.0);
	private final OptionInstance<Integer> biomeBlendRadius = new OptionInstance<>("biomeBlendRadius", "Biome Blend", 2);
	private final OptionInstance<Integer> fov = new OptionInstance<>("fov", "FOV", 70);
	private final OptionInstance<Double> gamma = new OptionInstance<>("gamma", "Brightness", 0.5);
	private CameraType cameraType = CameraType.FIRST_PERSON;
	private final File file;

	/**
	 * The game's Options constructor reads the file itself; in this stub load must be called
	 * separately, after the mods have registered their key mappings.
	 */
	public Options(File gameDirectory) {
		this.file = new File(gameDirectory, "options.txt");
	}

	public OptionInstance<Integer> renderDistance() { return renderDistance; }
	public OptionInstance<Integer> simulationDistance() { return simulationDistance; }
	public OptionInstance<Integer> framerateLimit() { return framerateLimit; }
	public OptionInstance<GraphicsPreset> graphicsPreset() { return graphicsPreset; }
	public OptionInstance<ParticleStatus> particles() { return particles; }
	public OptionInstance<CloudStatus> cloudStatus() { return cloudStatus; }
	public OptionInstance<Boolean> entityShadows() { return entityShadows; }
	public OptionInstance<Double> entityDistanceScaling() { return entityDistanceScaling; }
	public OptionInstance<Integer> biomeBlendRadius() { return biomeBlendRadius; }
	public OptionInstance<Integer> fov() { return fov; }
	public OptionInstance<Double> gamma() { return gamma; }
	public CameraType getCameraType() { return cameraType; }
	public void setCameraType(CameraType type) { cameraType = type; }

	private List<OptionInstance<?>> values() {
		return List.of(renderDistance, simulationDistance, framerateLimit, graphicsPreset, particles, cloudStatus, entityShadows,
				entityDistanceScaling, biomeBlendRadius, fov, gamma);
	}

	/** Reads options.txt: the options and every key binding (the mods' too, so load runs after they registered). */
	@SuppressWarnings("unchecked")
	public void load() {
		if (!file.exists()) return;
		// One bad value makes this stub stop reading the whole file, while the game skips just
		// that entry and goes on with the next line.
		try {
			for (String line : Files.readAllLines(file.toPath())) {
				int colon = line.indexOf(':');
				if (colon < 0) continue;
				String key = line.substring(0, colon), value = line.substring(colon + 1);
				if (key.startsWith("key_") && KeyMapping.all().containsKey(key.substring(4))) {
					KeyMapping.all().get(key.substring(4)).setKey(InputConstants.getKey(value));
				}
				for (OptionInstance<?> o : values()) {
					if (!o.key().equals(key)) continue;
					Object old = o.get();
					Object v = old instanceof Integer ? Integer.valueOf(value) : old instanceof Double ? Double.valueOf(value)
							: old instanceof Boolean ? Boolean.valueOf(value) : Enum.valueOf(((Enum<?>) old).getDeclaringClass(), value);
					((OptionInstance<Object>) o).set(v);
				}
			}
		} catch (IOException | IllegalArgumentException e) {
			System.out.println("Failed to load options: " + e);
		}
		KeyMapping.resetMapping();
	}

	public void save() {
		List<String> lines = new ArrayList<>();
		for (OptionInstance<?> o : values()) lines.add(o.key() + ":" + o.get());
		for (KeyMapping k : KeyMapping.all().values()) lines.add("key_" + k.getName() + ":" + k.saveString());
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), lines);
		} catch (IOException e) {
			System.out.println("Failed to save options: " + e);
		}
	}
}
