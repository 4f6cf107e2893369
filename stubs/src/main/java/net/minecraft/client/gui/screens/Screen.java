/* Stand-in for Minecraft's Screen, written from this project's calls; not the real class. */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** A full-window menu with widgets. */
public abstract class Screen implements GuiEventListener, Renderable {
	/** SDL3 scancode of the Escape key. */
	public static final int ESCAPE = 41;
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<GuiEventListener> children = new ArrayList<>();
	private final List<Renderable> renderables = new ArrayList<>();
	private GuiEventListener focused;
	private boolean dragging;

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return title;
	}

	/** Opens the screen at a size: runs init. */
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		rebuildWidgets();
	}

	protected void init() { }

	protected void rebuildWidgets() {
		children.clear();
		renderables.clear();
		focused = null;
		init();
	}

	protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
		children.add(widget);
		renderables.add(widget);
		return widget;
	}

	public List<? extends GuiEventListener> children() {
		return children;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		for (Renderable r : List.copyOf(renderables)) r.extractRenderState(g, mouseX, mouseY, partialTick);
	}

	/** The panorama outside a world; the dimmed game inside one. */
	public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		if (minecraft.level == null) extractPanorama(g, partialTick);
		else extractTransparentBackground(g);
	}

	/** The game's panorama: a plain sky gradient in the stand-in. */
	protected void extractPanorama(GuiGraphicsExtractor g, float partialTick) {
		for (int y = 0; y < height; y += 4) g.fill(0, y, width, y + 4, 0xFF000000 | (0x30 + y * 0x60 / Math.max(1, height)) << 8 | 0xB0);
	}

	public void extractTransparentBackground(GuiGraphicsExtractor g) {
		g.fill(0, 0, width, height, 0xC0101010);
	}

	public void tick() { }

	public void removed() { }

	public void onClose() {
		minecraft.gui.setScreen(null);
	}

	public boolean isPauseScreen() {
		return true;
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		// Escape always closes the screen in this stub, while the game's Screen closes it only
		// when shouldCloseOnEsc allows.
		if (event.key() == ESCAPE) {
			onClose();
			return true;
		}
		// Other keys go only to the focused child here; the game's Screen also moves focus with
		// Tab and the arrow keys.
		return focused != null && focused.keyPressed(event);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (GuiEventListener child : List.copyOf(children)) {
			if (child.mouseClicked(event, doubleClick)) {
				focused = child;
				if (event.button() == 0) dragging = true;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean mouseReleased(MouseButtonEvent event) {
		if (event.button() == 0 && dragging) {
			dragging = false;
			if (focused != null) return focused.mouseReleased(event);
		}
		return false;
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
		return focused != null && dragging && event.button() == 0 && focused.mouseDragged(event, dx, dy);
	}
}
