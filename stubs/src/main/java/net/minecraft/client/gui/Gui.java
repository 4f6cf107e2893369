/* Stand-in for Minecraft's Gui, written from this project's calls; not the real class. */
package net.minecraft.client.gui;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Items;

/** The in-game HUD, the chat and the open screen. */
public class Gui {
	private static final Identifier PUMPKIN_BLUR_LOCATION = Identifier.withDefaultNamespace("textures/misc/pumpkinblur.png");
	private final Minecraft minecraft;
	private final ChatComponent chat;
	private Screen screen;
	private int tickCount;

	public Gui(Minecraft minecraft) {
		this.minecraft = minecraft;
		this.chat = new ChatComponent(minecraft);
	}

	public Screen screen() {
		return screen;
	}

	/** Opens a screen; null closes it (outside a world, back to the title screen). */
	public void setScreen(Screen next) {
		if (screen != null) screen.removed();
		if (next == null && minecraft.level == null) next = new TitleScreen();
		screen = next;
		if (next != null) next.init(minecraft, minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
	}

	public ChatComponent getChat() {
		return chat;
	}

	public int getGuiTicks() {
		return tickCount;
	}

	public void tick() {
		tickCount++;
	}

	/** The HUD: camera overlays, crosshair, chat lines, then the elements mods added. */
	public void extractRenderState(GuiGraphicsExtractor g, DeltaTracker tick) {
		if (minecraft.player == null) return;
		extractCameraOverlays(g);
		extractCrosshair(g, tick);
		int y = g.guiHeight() - 40;
		for (int i = 0; i < Math.min(10, chat.shownLines().size()); i++, y -= 9) {
			g.fill(2, y - 1, 322, y + 8, 0x80000000);
			g.text(minecraft.font, chat.shownLines().get(i), 4, y, 0xFFFFFFFF, true);
		}
		for (HudElement e : HudElementRegistry.elements().values()) e.extractRenderState(g, tick);
	}

	/** What covers the view in first person: a carved pumpkin worn on the head. */
	private void extractCameraOverlays(GuiGraphicsExtractor g) {
		if (minecraft.options.getCameraType().isFirstPerson() && minecraft.player.getItemBySlot(EquipmentSlot.HEAD).is(Items.CARVED_PUMPKIN)) {
			extractTextureOverlay(g, PUMPKIN_BLUR_LOCATION);
		}
	}

	/** A texture stretched over the whole screen. */
	private void extractTextureOverlay(GuiGraphicsExtractor g, Identifier texture) {
		g.blit(RenderPipelines.GUI_TEXTURED, texture, 0, 0, 0, 0, g.guiWidth(), g.guiHeight(), g.guiWidth(), g.guiHeight());
	}

	private void extractCrosshair(GuiGraphicsExtractor g, DeltaTracker tick) {
		if (!minecraft.options.getCameraType().isFirstPerson()) return;
		int cx = g.guiWidth() / 2, cy = g.guiHeight() / 2;
		g.fill(cx - 4, cy, cx + 5, cy + 1, 0xFFFFFFFF);
		g.fill(cx, cy - 4, cx + 1, cy + 5, 0xFFFFFFFF);
	}
}
