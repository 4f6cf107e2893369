/*
 * Starts the client once with an options file that binds the menu key to H, then checks what the
 * mod set up at start against its own metadata. The JSON resources are read from the class path
 * with Gson, and each mixin's target is read from its class file with ASM. The checks cover key
 * mappings and their language entries, the HUD element, the player render layer, the woven mixins
 * and the one-time menu key move.
 */
package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J1: the loader finds the mod through fabric.mod.json, weaves its mixins and starts it. */
class LoadTest {
	@BeforeAll
	static void startWithMenuOnH() throws Exception {
		Path dir = Game.newDir();
		// Written before Game.start so the mod's client-started hook finds the menu key on H.
		Files.writeString(dir.resolve("options.txt"), "key_key.drasavia.menu:key.keyboard.h\n");
		Game.start();
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> json(String resource) throws Exception {
		try (InputStream in = ClassLoader.getSystemResourceAsStream(resource)) {
			// Parsed as a raw Map, so nested objects come back as maps and arrays as lists, which
			// the casts below rely on.
			return new Gson().fromJson(new String(in.readAllBytes()), Map.class);
		}
	}

	@Test
	void entrypointKeysCallbacksAndHudAreRegistered() throws Exception {
		Map<String, Object> mod = json("fabric.mod.json");
		assertEquals(mod.get("version"), DrasaVia.version());
		assertEquals(List.of(DrasaVia.class.getName()), ((Map<?, ?>) mod.get("entrypoints")).get("client"));

		Map<String, Object> lang = json("assets/drasavia/lang/en_us.json");
		Map<String, Integer> codes = Map.of("key.drasavia.zoom", 6, "key.drasavia.fullbright", 10, "key.drasavia.menu", 229,
				"key.drasavia.emote", 13, "key.drasavia.spot", 17);
		codes.forEach((name, code) -> {
			KeyMapping key = KeyMapping.all().get(name);
			// Each mapping must keep the listed default code and have an English name, and its
			// category needs a key.category.<namespace>.<path> entry too.
			assertEquals(code, key.getDefaultKey().value(), name);
			assertTrue(lang.containsKey(name), name);
			Identifier category = key.getCategory().id();
			assertTrue(lang.containsKey("key.category." + category.getNamespace() + "." + category.getPath()));
		});

		assertTrue(HudElementRegistry.elements().containsKey(Identifier.fromNamespaceAndPath("drasavia", "hud")));
		// A new player entity named Other serves only to look up the player renderer, whose layers
		// must include CosmeticLayer.
		var players = (LivingEntityRenderer<?, ?, ?>) Game.mc.getEntityRenderDispatcher().getRenderer(
				new net.minecraft.client.player.LocalPlayer(new net.minecraft.client.multiplayer.ClientLevel(),
						new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "Other")));
		assertTrue(players.layers().stream().anyMatch(l -> l instanceof CosmeticLayer));
		assertTrue(FabricLoader.getInstance().isModLoaded("drasavia"));
	}

	@Test
	void everyMixinIsWovenIntoItsTarget() throws Exception {
		Map<String, Object> config = json("drasavia.mixins.json");
		for (Object name : (List<?>) config.get("client")) {
			String mixin = config.get("package") + "." + name;
			Class<?> target = Class.forName(targetOf(mixin));
			// A mixin counts as woven when its target now implements an interface of the mixin's
			// name or declares a method whose name contains raccoon$.
			boolean woven = Arrays.stream(target.getInterfaces()).anyMatch(i -> i.getName().equals(mixin))
					|| Arrays.stream(target.getDeclaredMethods()).map(Method::getName).anyMatch(m -> m.contains("raccoon$"));
			assertTrue(woven, name + " is not woven into " + target.getName());
		}
	}

	/** The class named by a mixin's @Mixin annotation, read from its class file (the annotation is not kept at run time). */
	private static String targetOf(String mixin) throws Exception {
		ClassNode node = new ClassNode();
		try (InputStream in = ClassLoader.getSystemResourceAsStream(mixin.replace('.', '/') + ".class")) {
			new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
		}
		for (AnnotationNode a : node.invisibleAnnotations) {
			// values alternates names and values, so index 1 is the first element's value, a list
			// of Types whose first entry names the target class.
			if (a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) return ((Type) ((List<?>) a.values.get(1)).get(0)).getClassName();
		}
		throw new AssertionError(mixin + " has no @Mixin");
	}

	@Test
	void clientStartedMovesTheMenuKeyOffHOnce() throws Exception {
		// The start moved the binding from H to right shift, set the flag and wrote both the
		// properties file and options.txt.
		assertEquals("key.keyboard.right.shift", DrasaVia.menuKey.saveString());
		assertTrue(Settings.menuKeyMoved);
		assertTrue(Files.readString(Game.dir.resolve("config/drasavia.properties")).contains("menuKeyMoved=true"));
		assertTrue(Files.readString(Game.dir.resolve("options.txt")).contains("key_key.drasavia.menu:key.keyboard.right.shift"));

		// A player who picks H afterwards keeps it.
		DrasaVia.menuKey.setKey(com.mojang.blaze3d.platform.InputConstants.getKey("h"));
		// Firing the hook again with H chosen leaves it alone, since the saved flag says the move
		// is done.
		ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(Game.mc);
		assertEquals("key.keyboard.h", DrasaVia.menuKey.saveString());
	}
}
