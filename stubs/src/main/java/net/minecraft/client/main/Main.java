/* Stand-in for Minecraft's Main, written from this project's calls; not the real class. */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.impl.Loader;
import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.Level;

/**
 * Starts the client the way the game does: the Minecraft instance, every client entrypoint named in
 * fabric.mod.json, options, renderers, the title screen and CLIENT_STARTED. Then standard input stands
 * in for keyboard and mouse, one command a line (see README); each input is followed by one tick.
 */
public class Main {
	public static void main(String[] args) throws IOException {
		Path dir = Path.of("run");
		String world = null;
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (args[i].equals("--gameDir")) dir = Path.of(args[i + 1]);
			if (args[i].equals("--world")) world = args[i + 1];
		}
		Minecraft mc = start(dir);
		if (world != null) openWorld(mc, world);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && run(mc, line.trim())) {
		}
		quit(mc);
	}

	public static Minecraft start(Path gameDir) {
		Loader.setGameDir(gameDir.toAbsolutePath());
		Minecraft mc = new Minecraft(gameDir.toAbsolutePath().toFile());
		mc.options.load();
		mc.getEntityRenderDispatcher().onResourceManagerReload();
		mc.gui.setScreen(new TitleScreen());
		ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(mc);
		return mc;
	}

	/** Opens a singleplayer world: an integrated server with one flat level and the player in it on both sides. */
	public static void openWorld(Minecraft mc, String name) throws IOException {
		Path folder = mc.gameDirectory.toPath().resolve("saves").resolve(name);
		Files.createDirectories(folder);
		IntegratedServer server = new IntegratedServer(folder, name);
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes()), "Player");
		ServerPlayer serverPlayer = new ServerPlayer(server.overworld(), profile);
		serverPlayer.setPos(0.5, Level.FLOOR, 0.5);
		server.overworld().addFreshEntity(serverPlayer);
		server.getPlayerList().getPlayers().add(serverPlayer);
		ClientLevel level = new ClientLevel();
		LocalPlayer player = new LocalPlayer(level, profile);
		player.setPos(0.5, Level.FLOOR, 0.5);
		level.addFreshEntity(player);
		mc.setLevel(level, player, server, null);
	}

	/** Ticks the client and, in a singleplayer world, its server. */
	public static void tick(Minecraft mc, int n) {
		for (int i = 0; i < n; i++) {
			mc.tick();
			IntegratedServer server = mc.getSingleplayerServer();
			if (server != null) server.tickServer(() -> ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server));
		}
	}

	/** Leaves the world: the server stops and its players disconnect. */
	public static void quit(Minecraft mc) {
		IntegratedServer server = mc.getSingleplayerServer();
		if (server == null) return;
		ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
		for (ServerPlayer p : server.getPlayerList().getPlayers()) {
			ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ServerGamePacketListenerImpl(p), server);
		}
	}

	/** Runs one input line; false on quit. */
	public static boolean run(Minecraft mc, String line) throws IOException {
		String[] w = line.split(" ", 2);
		String arg = w.length > 1 ? w[1] : "";
		String[] xy = arg.split(" ");
		switch (w[0]) {
			case "key" -> { key(mc, arg, KeyboardHandler.PRESS); key(mc, arg, KeyboardHandler.RELEASE); }
			case "hold" -> key(mc, arg, KeyboardHandler.PRESS);
			case "release" -> key(mc, arg, KeyboardHandler.RELEASE);
			case "click" -> { mouse(mc, xy, 0, MouseHandler.PRESS); mouse(mc, xy, 0, MouseHandler.RELEASE); }
			case "rclick" -> { mouse(mc, xy, 1, MouseHandler.PRESS); mouse(mc, xy, 1, MouseHandler.RELEASE); }
			case "drag" -> drag(mc, xy);
			case "up" -> mouse(mc, xy, 0, MouseHandler.RELEASE);
			case "chat" -> mc.gui.getChat().addMessage(Component.literal(arg));
			case "tick" -> { tick(mc, Integer.parseInt(arg)); return true; }
			case "shot" -> { ImageIO.write(mc.frame(), "png", new File(arg)); return true; }
			case "quit" -> { return false; }
			case "" -> { return true; }
			default -> { System.out.println("Unknown input: " + line); return true; }
		}
		tick(mc, 1);
		return true;
	}

	private static void key(Minecraft mc, String name, int action) {
		int code = InputConstants.getKey(name).value();
		mc.keyboardHandler.keyPress(0, action, new KeyEvent(code, code, 0));
	}

	private static void mouse(Minecraft mc, String[] xy, int button, int action) {
		mc.mouseHandler.onMove(0, Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
		mc.mouseHandler.onButton(0, new MouseButtonInfo(button, 0), action);
	}

	/** Moves with the left button held; the first drag presses it at its place. */
	private static void drag(Minecraft mc, String[] xy) {
		if (!mc.mouseHandler.isLeftDown()) mouse(mc, xy, 0, MouseHandler.PRESS);
		else mc.mouseHandler.onMove(0, Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
	}
}
