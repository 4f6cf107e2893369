/* Stand-in for Minecraft's Gui, written from this project's calls; not the real class. */
package net.minecraft.client.gui;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

/** The in-game HUD, the chat and the open screen. */
public class Gui {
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

	/** The HUD: crosshair, chat lines, then the elements mods added. */
	public void extractRenderState(GuiGraphicsExtractor g, DeltaTracker tick) {
		if (minecraft.player == null) return;
		extractCrosshair(g, tick);
		int y = g.guiHeight() - 40;
		for (int i = 0; i < Math.min(10, chat.shownLines().size()); i++, y -= 9) {
			g.fill(2, y - 1, 322, y + 8, 0x80000000);
			g.text(minecraft.font, chat.shownLines().get(i), 4, y, 0xFFFFFFFF, true);
		}
		for (HudElement e : HudElementRegistry.elements().values()) e.extractRenderState(g, tick);
	}

	private void extractCrosshair(GuiGraphicsExtractor g, DeltaTracker tick) {
		if (!minecraft.options.getCameraType().isFirstPerson()) return;
		int cx = g.guiWidth() / 2, cy = g.guiHeight() / 2;
		g.fill(cx - 4, cy, cx + 5, cy + 1, 0xFFFFFFFF);
		g.fill(cx, cy - 4, cx + 1, cy + 5, 0xFFFFFFFF);
	}
}
