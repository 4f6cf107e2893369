/* Stand-in for Minecraft's Minecraft, written from this project's calls; not the real class. */
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderManager;
import net.minecraft.client.renderer.WeatherEffectRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/** The client: options, HUD and screens, the level and player once in a world, ticks and frames. */
public class Minecraft {
	private static Minecraft instance;

	public final File gameDirectory;
	public final Font font = new Font();
	public final Options options;
	public final Gui gui;
	public final MouseHandler mouseHandler = new MouseHandler(this);
	public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
	public LocalPlayer player;
	public ClientLevel level;
	public MultiPlayerGameMode gameMode;
	/** What the player looks at, worked out each tick. */
	public HitResult hitResult;
	public final ParticleEngine particleEngine = new ParticleEngine();
	/**
	 * The GUI scale is fixed at 2 in this stub, while the game works it out from the GUI scale
	 * option and the window's size.
	 */
	private final Window window = new Window(854, 480, 2);
	private final TextureManager textureManager = new TextureManager();
	private final ResourceManager resourceManager = new ResourceManager();
	private final ShaderManager shaderManager = new ShaderManager();
	private final WeatherEffectRenderer weatherEffectRenderer = new WeatherEffectRenderer();
	private final PackRepository packRepository = new PackRepository();
	private final SoundManager soundManager = new SoundManager();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final DeltaTracker deltaTracker = new DeltaTracker();
	private final GameRenderer gameRenderer;
	private final Deque<Long> frameTimes = new ArrayDeque<>();
	private ClientPacketListener connection;
	private ServerData currentServer;
	private IntegratedServer singleplayerServer;

	public Minecraft(File gameDirectory) {
		instance = this;
		this.gameDirectory = gameDirectory;
		this.options = new Options(gameDirectory);
		this.gui = new Gui(this);
		// The mods start here, as in the game: before the renderers are made.
		for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
		this.gameRenderer = new GameRenderer(this);
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public Window getWindow() { return window; }
	public TextureManager getTextureManager() { return textureManager; }
	public ResourceManager getResourceManager() { return resourceManager; }
	public ShaderManager getShaderManager() { return shaderManager; }
	public PackRepository getResourcePackRepository() { return packRepository; }
	public SoundManager getSoundManager() { return soundManager; }
	public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
	public GameRenderer gameRenderer() { return gameRenderer; }
	public DeltaTracker getDeltaTracker() { return deltaTracker; }
	public ClientPacketListener getConnection() { return connection; }
	public ServerData getCurrentServer() { return currentServer; }
	public IntegratedServer getSingleplayerServer() { return singleplayerServer; }
	public boolean hasSingleplayerServer() { return singleplayerServer != null; }

	/** Frames drawn in the last second. */
	public int getFps() {
		// This stub counts render calls made in the last 1000 ms, so the number changes on every
		// call, while the game updates its frame count once a second.
		long now = System.currentTimeMillis();
		while (!frameTimes.isEmpty() && now - frameTimes.peekFirst() > 1000) frameTimes.removeFirst();
		return frameTimes.size();
	}

	/** Joins a level: the client's level and player, and the server behind it (null for a remote one). */
	public void setLevel(ClientLevel level, LocalPlayer player, IntegratedServer server, ServerData remote) {
		this.level = level;
		this.player = player;
		this.singleplayerServer = server;
		this.currentServer = remote;
		this.connection = new ClientPacketListener();
		this.gameMode = new MultiPlayerGameMode();
		gui.setScreen(null);
	}

	/** One client tick; the game runs twenty a second. */
	public void tick() {
		Gizmos.drawn().clear();
		gui.tick();
		if (level != null) {
			gameRenderer.tick();
			hitResult = gameRenderer.pick(player, level);
		}
		if (gui.screen() != null) gui.screen().tick();
		else if (player != null) handleKeybinds();
		if (level != null) {
			level.tickEntities();
			particleEngine.tick();
			level.clock.advance(deltaTracker.getGameTimeDeltaPartialTick(false));
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/**
	 * Only the inventory and attack keys are handled in this stub, while the game's keybind pass
	 * also covers use, drop, hotbar slots and more.
	 */
	private void handleKeybinds() {
		while (options.keyInventory.consumeClick()) gui.setScreen(new InventoryScreen());
		while (options.keyAttack.consumeClick()) startAttack();
	}

	/** An attack on the entity looked at, if any. */
	private void startAttack() {
		// Only an entity hit does anything in this stub, while the game also starts breaking a
		// block it hits and swings the arm on a miss.
		if (hitResult instanceof EntityHitResult hit) gameMode.attack(player, hit.getEntity());
	}

	/** Draws one frame into a picture of the window's size. */
	public BufferedImage frame() {
		BufferedImage image = new BufferedImage(window.getWidth(), window.getHeight(), BufferedImage.TYPE_INT_ARGB);
		GuiGraphicsExtractor g = new GuiGraphicsExtractor(image, window.getGuiScaledWidth(), window.getGuiScaledHeight(), window.getGuiScale());
		g.fill(0, 0, g.guiWidth(), g.guiHeight(), 0xFF000000);
		render(g);
		return image;
	}

	/** The frame: the world (sky, ground and rain only), the HUD, then the open screen. */
	public void render(GuiGraphicsExtractor g) {
		frameTimes.addLast(System.currentTimeMillis());
		float partialTick = deltaTracker.getGameTimeDeltaPartialTick(false);
		int mx = (int) mouseHandler.xpos(), my = (int) mouseHandler.ypos();
		if (level != null) {
			g.fill(0, 0, g.guiWidth(), g.guiHeight() / 2, 0xFF78A7FF);
			g.fill(0, g.guiHeight() / 2, g.guiWidth(), g.guiHeight(), 0xFF5B8A32);
			weatherEffectRenderer.render(g, level, gui.getGuiTicks(), partialTick);
			gameRenderer.renderLevel(partialTick);
			gui.extractRenderState(g, deltaTracker);
		}
		Screen screen = gui.screen();
		if (screen != null) {
			screen.extractBackground(g, mx, my, partialTick);
			screen.extractRenderState(g, mx, my, partialTick);
		}
	}
}
