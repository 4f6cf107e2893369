/*
 * Provides the common frame that Raccoon Client menus extend. The constructor stores title,
 * subtitle and the screen to return to, and subclasses place buttons with left, right and rowY
 * through the toggle, action, primary and locked helpers, which register RaccoonButtons as
 * children. Because panelBottom measures those children, the card drawn in extractBackground and
 * the description strip drawn in extractRenderState enclose whatever widgets exist when they are
 * drawn. describe attaches hover text that the render pass reads back every frame.
 */
package dev.drasavia;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

/**
 * Shared scaffolding for the Raccoon Client menus. Each screen is a card drawn via {@link Theme}:
 * a themed panel behind the content, an accent stripe + title bar up top, a description
 * strip at the bottom for hovered buttons, and a centered two-column button grid. Subclasses just
 * define their title, subtitle, and buttons.
 */
public abstract class BaseScreen extends Screen {

    protected static final int BUTTON_WIDTH = 150;
    protected static final int BUTTON_HEIGHT = 20; // matches the vanilla widget sprites
    protected static final int GAP = 4;            // space between columns / rows
    /**
     * ROW is 24, so rowY gives 50, 74 and 98 for rows 0, 1 and 2.
     */
    protected static final int ROW = BUTTON_HEIGHT + GAP;
    protected static final int TOP = 50;           // y of the first button row (under the header)
    /**
     * A 340 px card around the 304 px button pair leaves an 18 px margin on each side.
     */
    protected static final int PANEL_HALF_WIDTH = 170; // card half-width around the screen's center line

    private final Screen parent;
    private final String subtitle;

    /** Height of the panel's description strip (hovered buttons show their blurb here). */
    private static final int DESC_BAR = 14;

    protected BaseScreen(String title, String subtitle, Screen parent) {
        super(Component.literal(title));
        this.subtitle = subtitle;
        this.parent = parent;
    }

    // ---- Layout: a fixed-width centered column [column 0] and [column 1] ----

    protected int left() { return width / 2 - BUTTON_WIDTH - 2; }
    /**
     * The left column ends 2 px left of center and this one starts 2 px right of it, giving the 4
     * px GAP.
     */
    protected int right() { return width / 2 + 2; }
    protected int rowY(int row) { return TOP + ROW * row; }

    // ---- The card: derived from the widgets added so far, so bottom-pinned buttons
    // (action/primary) get covered too ----

    protected int panelLeft() { return width / 2 - PANEL_HALF_WIDTH; }
    protected int panelRight() { return width / 2 + PANEL_HALF_WIDTH; }
    protected int panelTop() { return 6; }

    /** Bottom of the card: below the lowest widget, plus room for the description strip. */
    protected int panelBottom() {
        // Starting at TOP keeps a card under the header even with no widgets; only AbstractWidget
        // children count.
        int bottom = TOP;
        for (GuiEventListener child : children()) {
            if (child instanceof AbstractWidget w) bottom = Math.max(bottom, w.getY() + w.getHeight());
        }
        // Worked: lowest widget bottom 170 on a 240 px screen gives min(236, 190) = 190. The clamp
        // keeps short windows from pushing the card off screen.
        return Math.min(height - 4, bottom + 6 + DESC_BAR);
    }

    /** A themed toggle button. {@code onClick} flips the setting; the label is re-read after saving. */
    protected Button toggle(int x, int y, int w, Supplier<Component> label, Runnable onClick) {
        // The label is read once at construction, then re-read after onClick and save, so the
        // button shows the new state.
        return addRenderableWidget(new RaccoonButton(x, y, w, BUTTON_HEIGHT, label.get(), b -> {
            onClick.run();
            Settings.save();
            b.setMessage(label.get());
        }, RaccoonButton.Style.ROW));
    }

    /** Convenience overload - a column-width toggle with a plain-text label. */
    protected Button toggle(int x, int y, Supplier<String> label, Runnable onClick) {
        return toggle(x, y, BUTTON_WIDTH, () -> Component.literal(label.get()), onClick);
    }

    protected Button action(int x, int y, int w, String text, Runnable onClick) {
        // "..." suffix = this leads to a sub-screen, so give it the ROW style.
        RaccoonButton.Style style = text.endsWith("...") ? RaccoonButton.Style.ROW : RaccoonButton.Style.PLAIN;
        return addRenderableWidget(new RaccoonButton(x, y, w, BUTTON_HEIGHT, Component.literal(text),
                b -> onClick.run(), style));
    }

    /** An action rendered in the PRIMARY style (Save / Done). */
    protected Button primary(int x, int y, int w, String text, Runnable onClick) {
        return addRenderableWidget(new RaccoonButton(x, y, w, BUTTON_HEIGHT, Component.literal(text),
                b -> onClick.run(), RaccoonButton.Style.PRIMARY));
    }

    /** A disabled, greyed locked feature button at {@code x}, {@code y}. */
    protected void locked(int x, int y, String text) {
        // A no-op action that is also made inactive, so it cannot be clicked.
        action(x, y, BUTTON_WIDTH, text, () -> { }).active = false;
    }

    protected static String onOff(boolean on) {
        return on ? "ON" : "OFF";
    }

    // ---- Background - themed card ----

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(g, mouseX, mouseY, partialTick);
        int l = panelLeft();
        int r = panelRight();
        int t = panelTop();
        int b = panelBottom();
        g.fill(l, t, r, b, Theme.get(Theme.PANEL)); // card (theme-aware)
        g.fill(l, t, r, t + 2, Settings.color()); // user's color accent stripe across the top
        // Thin rule at y 42, just above the first button row.
        g.fill(l + 8, TOP - 8, r - 8, TOP - 7, 0x30FFFFFF); // rule under the title bar
        g.fill(l, b - DESC_BAR, r, b - DESC_BAR + 1, 0x20FFFFFF); // rule above the description strip
    }

    // ---- Overlay - title bar, and the description strip ----

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);
        int l = panelLeft();
        int r = panelRight();

        // Header: raccoon mark + title in the user's color, subtitle muted, version in the corner.
        RaccoonLogo.draw(g, l + 10, 13, 2);
        g.text(font, title, l + 42, 14, Settings.color(), true);
        if (!subtitle.isEmpty()) {
            // The subtitle is cut to fit between its x of l + 42 and 8 px inside the card's right
            // edge.
            g.text(font, fit(subtitle, r - 8 - (l + 42)), l + 42, 26, Theme.get(Theme.SUBTEXT), false); // muted
        }
        String version = "v" + DrasaVia.version();
        // Right-aligned 8 px inside the card edge, on the title's line.
        g.text(font, version, r - 8 - font.width(version), 14, 0xFF55555C, false);

        // Description strip: the hovered RaccoonButton's blurb (describe()).
        String desc = "";
        // The last hovered button in child order that has a non-empty description wins.
        for (GuiEventListener child : children()) {
            if (child instanceof RaccoonButton b && b.isHovered() && !b.description().isEmpty()) {
                desc = b.description();
            }
        }
        // Text sits 4 px below the strip's top rule.
        int barY = panelBottom() - DESC_BAR + 4;
        if (!desc.isEmpty()) {
            g.text(font, fit(desc, r - l - 20), l + 10, barY, Theme.get(Theme.SUBTEXT), false);
        }
    }

    /** Truncate {@code text} with "..." so it never renders past {@code maxWidth} px. */
    protected String fit(String text, int maxWidth) {
        // Text that already fits is returned unchanged.
        if (font.width(text) <= maxWidth) return text;
        // Drops one trailing character per pass until the text plus "..." fits or one character
        // remains.
        while (text.length() > 1 && font.width(text + "...") > maxWidth) {
            text = text.substring(0, text.length() - 1);
        }
        // Trimming drops trailing spaces before the dots, which can only make the result narrower.
        return text.trim() + "...";
    }

    /** Attach a hover description to a button (shown in the panel's bottom strip). */
    protected static Button describe(Button b, String description) {
        // Buttons that are not RaccoonButtons are returned unchanged with no description.
        if (b instanceof RaccoonButton rb) rb.description(description);
        return b;
    }

    // ---- Navigation ----

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (DrasaVia.menuKey.matches(event)) {
            // The menu key closes all menus to the game instead of stepping back to parent.
            minecraft.gui.setScreen(null);
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public void onClose() {
        // Escape and other closes go back one level to the stored parent.
        minecraft.gui.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        return false; // don't pause the game
    }
}
