/*
 * Shows a screen that checks which of a fixed list of performance mods are loaded, by asking the
 * Fabric loader for each mod id. Every render walks MODS again and draws one row per entry with a
 * tick or a cross. Below the rows it draws a summary line, which suggests mods when fewer than
 * four are installed.
 */
package dev.drasavia;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

/**
 * "Mods Check": lists which of the well-known optimization mods this profile has installed.
 */
public class ModCheckScreen extends BaseScreen {
    /** modid, label, what it does for fps */
    public static final String[][] MODS = {
            {"sodium", "Sodium", "Much faster world drawing"},
            {"lithium", "Lithium", "Faster mobs, redstone and physics"},
            {"entityculling", "Entity Culling", "Skips mobs hidden behind walls"},
            {"immediatelyfast", "ImmediatelyFast", "Faster HUD, text and items"},
            {"ferritecore", "FerriteCore", "Uses less memory"},
            {"sodium-extra", "Sodium Extra", "More Sodium settings"},
            {"moreculling", "More Culling", "Skips more hidden blocks"},
            {"modernfix", "ModernFix", "Faster loading, less memory"},
            {"dynamic_fps", "Dynamic FPS", "Lower FPS when you tab out"},
            {"badoptimizations", "BadOptimizations", "Small speed-ups everywhere"},
    };

    /**
     * Asks the Fabric loader directly each time; nothing is cached, so every frame repeats the
     * lookup.
     */
    public static boolean installed(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    public static int installedCount() {
        int n = 0;
        for (String[] m : MODS) if (installed(m[0])) n++;
        return n;
    }

    public ModCheckScreen(Screen parent) {
        super("Performance Mods", "Which speed-up mods this profile has", parent);
    }

    @Override
    protected void init() {
        // The only widget is Back; the rows are drawn by hand in extractRenderState.
        action(width / 2 - 100, height - 30, 200, "Back", this::onClose);
    }

    @Override
    protected int panelBottom() {
        // Extends the panel almost to the bottom so all ten rows and the summary fit above Back.
        return height - 4;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);
        int x = panelLeft() + 14;
        int y = 48;
        for (String[] m : MODS) {
            boolean has = installed(m[0]);
            // A dark strip behind each row. It spans from 4 pixels left of the text to 10 pixels
            // inside the panel's right edge.
            g.fill(x - 4, y - 2, panelRight() - 10, y + 10, 0x40000000);
            g.text(font, has ? "\u2714" : "\u2716", x, y, has ? 0xFF55DD55 : 0xFFDD5555, true);
            g.text(font, m[1], x + 14, y, has ? 0xFFFFFFFF : 0xFF999999, true);
            // Descriptions start at a fixed offset of 120 pixels, so longer labels in column two
            // would run into them.
            g.text(font, m[2], x + 120, y, 0xFF9A9AA2, false);
            // Rows are 14 pixels apart starting at 48, so the ten rows end at 188 and the summary
            // goes at y + 4 below them.
            y += 14;
        }
        int n = installedCount();
        // The threshold of 4 sets both the suggestion text and the yellow colour, against green at
        // 4 or more.
        String summary = n + " of " + MODS.length + " installed"
                + (n < 4 ? "  -  get Sodium, Lithium and Entity Culling on Modrinth!" : "");
        // The summary is passed through fit with the panel's inner width less 28 pixels.
        g.text(font, fit(summary, panelRight() - panelLeft() - 28), x, y + 4,
                n >= 4 ? 0xFF55DD55 : 0xFFEEDD44, true);
    }
}
