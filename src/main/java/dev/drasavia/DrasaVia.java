/*
 * Client entry point that wires the mod into Fabric. onInitializeClient loads Settings and Spots,
 * registers five key mappings, and adds callbacks for client ticks, player render layers, world frames,
 * integrated-server ticks, disconnects, server shutdown and one HUD element. The key mappings are
 * static fields assigned during initialization and read later by the tick callback, keysHelp and
 * other classes. Each client tick first stores the zoom state and ticks the helper modules, then
 * drains queued key presses. drawHud collects text lines from the other modules into one panel.
 */
package dev.drasavia;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityTypes;

public class DrasaVia implements ClientModInitializer {
	/**
	 * Serves as the mod container id in version(), the key category namespace and the HUD element
	 * namespace.
	 */
	public static final String ID = "drasavia";

	/**
	 * True while the zoom key is held.
	 */
	public static boolean zooming = false;

	/**
	 * Registered when the class loads, so the category exists before any mapping in
	 * onInitializeClient refers to it.
	 */
	private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(Identifier.fromNamespaceAndPath(ID, "main"));

	private static KeyMapping zoomKey;
	private static KeyMapping fullbrightKey;
	private static KeyMapping spotKey;
	/**
	 * These are null until onInitializeClient assigns them; name() shows "?" for a null key.
	 */
	public static KeyMapping menuKey;
	public static KeyMapping emoteKey;

	/**
	 * The mod's version as written in its metadata, or "?" if unknown.
	 */
	public static String version() {
		// getModContainer returns an Optional, and an empty one yields "?".
		return FabricLoader.getInstance().getModContainer(ID)
				.map(mc -> mc.getMetadata().getVersion().getFriendlyString())
				.orElse("?");
	}

	@Override
	public void onInitializeClient() {
		Settings.load();

		// Players still on the old H binding are moved to the default menu key
		// once. After that their own choice holds.
		ClientLifecycleEvents.CLIENT_STARTED.register(mc -> {
			// A persisted one-time flag; once it is set, this callback does nothing on later
			// launches.
			if (Settings.menuKeyMoved) {
				return;
			}
			// The CLIENT_STARTED callback runs after onInitializeClient has assigned menuKey
			// further down, so menuKey is already set here.
			if (menuKey.saveString().equals("key.keyboard.h")) {
				menuKey.setKey(menuKey.getDefaultKey());
				// resetMapping rebuilds the key lookup so the new binding works at once, and
				// options.save writes it to the options file.
				KeyMapping.resetMapping();
				mc.options.save();
			}
			// The flag is set even when the binding was not H, so a player who later picks H keeps
			// that choice.
			Settings.menuKeyMoved = true;
			Settings.save();
		});
		Spots.load();

		zoomKey = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.drasavia.zoom", 6, CATEGORY));
		fullbrightKey = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.drasavia.fullbright", 10, CATEGORY));
		menuKey = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.drasavia.menu", 229, CATEGORY));
		emoteKey = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.drasavia.emote", 13, CATEGORY));
		spotKey = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.drasavia.spot", 17, CATEGORY));

		ClientTickEvents.END_CLIENT_TICK.register(mc -> {
			// Follows the held state each tick rather than counting clicks.
			zooming = zoomKey.isDown();
			PvpInfo.tick(mc);
			InfoHud.tick(mc);
			BlockOutline.tick(mc);
			Spots.tick(mc);
			Emotes.tick(mc);
			Pet.tick(mc);

			// Each consumeClick loop drains every press queued since the last tick; several emote
			// presses in one tick each open a new screen, and the last one stays.
			while (emoteKey.consumeClick()) {
				mc.gui.setScreen(new EmoteWheelScreen());
			}

			while (spotKey.consumeClick()) {
				Spots.saveHere();
			}

			while (fullbrightKey.consumeClick()) {
				// The toggle is saved at once, so it survives a restart.
				Settings.fullbright = !Settings.fullbright;
				Settings.save();
			}

			// Handled last, so if the emote and menu keys both fire in one tick, the menu screen
			// is the one left open.
			while (menuKey.consumeClick()) {
				mc.gui.setScreen(new RaccoonScreen());
			}
		});

		// Cosmetics are drawn on every player by adding our layer to the
		// player renderers.
		LivingEntityRenderLayerRegistrationCallback.EVENT.register((type, renderer, helper, context) -> {
			// Only player renderers get the cosmetic layer.
			if (type == EntityTypes.PLAYER) {
				helper.register(new CosmeticLayer(cast(renderer)));
			}
		});

		// The pet is drawn in every world frame, after the entities.
		WorldRenderEvents.AFTER_ENTITIES.register(context -> Pet.render(context.matrixStack(), context.commandQueue(), context.camera().getPosition()));

		// Server side trainer logic runs in the integrated server.
		ServerTickEvents.END_SERVER_TICK.register(AimTrainer::tick);
		// The trainer callbacks are registered on the common server events, so they run for
		// whatever server this client hosts.
		ServerTickEvents.END_SERVER_TICK.register(BridgeTrainer::tick);
		// Both trainers are told when any player disconnects.
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			AimTrainer.playerLeaving(handler.getPlayer());
			BridgeTrainer.playerLeaving(handler.getPlayer());
		});
		ServerLifecycleEvents.SERVER_STOPPING.register(BridgeTrainer::stop);
		// On shutdown, BridgeTrainer.stop takes the server directly, while AimTrainer.stop also
		// gets false.
		ServerLifecycleEvents.SERVER_STOPPING.register(server -> AimTrainer.stop(server, false));
		BlockOutline.init();

		// Added last among HUD elements; each part is gated by its own setting, except
		// PvpInfo.draw, which runs every frame.
		HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(ID, "hud"), (g, tick) -> {
			if (Settings.showHud) {
				drawHud(g);
			}
			if (Settings.showArmor) {
				ArmorHud.draw(g);
			}
			if (Settings.showPotionTimers) {
				PotionTimers.draw(g);
			}
			PvpInfo.draw(g);
			if (Settings.showItemCounter) {
				InfoHud.drawItemCounter(g);
			}
			if (Settings.showKeystrokes) {
				Keystrokes.draw(g);
			}
		});

		System.out.println("Raccoon Client loaded!");
	}

	private static void drawHud(GuiGraphicsExtractor g) {
		Minecraft mc = Minecraft.getInstance();
		LocalPlayer p = mc.player;
		// Outside a world there is no player, so no panel is drawn.
		if (p == null) {
			return;
		}

		Font font = mc.font;
		List<String> lines = new ArrayList<>();
		if (Settings.showFps) {
			lines.add("FPS: " + mc.getFps());
		}
		if (Settings.showCps) {
			lines.add("CPS: " + CpsCounter.left() + " | " + CpsCounter.right());
		}
		if (Settings.showCoords) {
			lines.add("XYZ: " + p.blockPosition().getX() + " " + p.blockPosition().getY() + " " + p.blockPosition().getZ());
		}
		if (Settings.showFacing) {
			lines.add("Facing: " + p.getDirection().getName());
		}
		if (Settings.showPing) {
			lines.add(InfoHud.pingLine());
		}
		if (Settings.showClock) {
			lines.add(InfoHud.clockLine());
		}
		if (Settings.showSession) {
			lines.add(InfoHud.sessionLine());
		}
		if (Settings.fullbright) {
			lines.add("Fullbright: ON");
		}
		// Spots.hudLine may return null, and then the distance line is left out even when its
		// setting is on.
		String spot = Spots.hudLine();
		if (Settings.showSpotDistance && spot != null) {
			lines.add(spot);
		}
		if (Settings.showTotemPops) {
			lines.addAll(TotemPops.hudLines());
		}

		String aim = AimTrainer.hudLine();
		if (aim != null) {
			lines.add(aim);
		}

		String bridge = BridgeTrainer.hudLine();
		if (bridge != null) {
			lines.add(bridge);
		}

		// The panel width is the widest of the title and all lines.
		int width = font.width("Raccoon Client");
		for (String line : lines) {
			width = Math.max(width, font.width(line));
		}
		int lineHeight = 10;
		// Keeps a 4 pixel margin from whichever screen edge the setting picks.
		int x = Settings.hudOnRight ? g.guiWidth() - width - 4 : 4;
		int y = 4;

		// The background covers the title row plus one 10 pixel row per line: with 3 lines it runs
		// from y - 2 down to y + 40.
		g.fill(x - 2, y - 2, x + width + 2, y + lineHeight * (lines.size() + 1), Theme.get(Theme.HUD_BOX));
		g.text(font, "Raccoon Client", x, y, Settings.color(), true);
		for (int i = 0; i < lines.size(); i++) {
			// The first line is brightened by a factor of 1.3 and forced opaque; the rest use the
			// plain theme color.
			g.text(font, lines.get(i), x, y + lineHeight * (i + 1), i == 0 ? Theme.shade(Theme.get(Theme.HUD_TEXT), 1.3f) | 0xff000000 : Theme.get(Theme.HUD_TEXT), true);
		}
	}

	@SuppressWarnings("unchecked")
	private static RenderLayerParent<AvatarRenderState, PlayerModel> cast(Object renderer) {
		// Unchecked cast; it is only reached for player renderers, through the type check in the
		// render layer callback.
		return (RenderLayerParent<AvatarRenderState, PlayerModel>) renderer;
	}

	/**
	 * A one-line summary of the bindable keys.
	 */
	public static String keysHelp() {
		return name(menuKey) + " menu | " + name(zoomKey) + " zoom | " + name(fullbrightKey) + " fullbright | " + name(spotKey) + " spot";
	}

	private static String name(KeyMapping key) {
		// Returns the localized name of the bound key.
		return key == null ? "?" : key.getTranslatedKeyMessage().getString();
	}
}
