/*
 * Shows the performance options. Three preset buttons write a fixed set of vanilla options at
 * once. Below them sit the game's own option buttons and links to the Particles and Mods Check
 * screens. The live FPS is drawn at the top. Options are saved right after a preset is applied and
 * again when the screen is removed.
 */
package dev.drasavia;

import net.minecraft.client.CloudStatus;
import net.minecraft.client.GraphicsPreset;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ParticleStatus;

/**
 * Performance — one-click presets and the main render/simulation options, saved when the screen closes.
 */
public class PerformanceScreen extends BaseScreen {
    public PerformanceScreen(Screen parent) {
        super("Performance", "", parent);
    }

    @Override
    protected void init() {
        Options o = minecraft.options;
        // third = 98 plus a 4-pixel gap puts three buttons at left, left + 102 and left + 204.
        int left = left(), right = right(), third = 98;

        // One-click presets — apply a whole set of options at once.
        action(left, rowY(0), third, "Boost FPS", () -> applyPreset(Preset.BOOST));
        // Each preset goes through applyPreset, not apply, so the buttons below are rebuilt and
        // show the new values.
        action(left + third + 4, rowY(0), third, "Balanced", () -> applyPreset(Preset.BALANCED));
        action(left + (third + 4) * 2, rowY(0), third, "Pretty", () -> applyPreset(Preset.PRETTY));

        // Vanilla's own option buttons.
        addRenderableWidget(o.renderDistance().createButton(o, left, rowY(1) + 4, BUTTON_WIDTH));
        addRenderableWidget(o.simulationDistance().createButton(o, right, rowY(1) + 4, BUTTON_WIDTH));
        addRenderableWidget(o.framerateLimit().createButton(o, left, rowY(2) + 4, BUTTON_WIDTH));
        addRenderableWidget(o.graphicsPreset().createButton(o, right, rowY(2) + 4, BUTTON_WIDTH));
        addRenderableWidget(o.particles().createButton(o, left, rowY(3) + 4, BUTTON_WIDTH));
        addRenderableWidget(o.cloudStatus().createButton(o, right, rowY(3) + 4, BUTTON_WIDTH));
        addRenderableWidget(o.entityShadows().createButton(o, left, rowY(4) + 4, BUTTON_WIDTH));
        addRenderableWidget(o.entityDistanceScaling().createButton(o, right, rowY(4) + 4, BUTTON_WIDTH));
        addRenderableWidget(o.biomeBlendRadius().createButton(o, left, rowY(5) + 4, BUTTON_WIDTH));

        // Passing this as the parent lets the sub-screen return here when it closes.
        describe(action(left, rowY(6) + 12, third, "Particles...", () -> minecraft.gui.setScreen(new ParticlesScreen(this))),
                "Particle limit, and switch off explosions, crits, rain and more");
        describe(action(left + third + 4, rowY(6) + 12, third, "Mods Check...", () -> minecraft.gui.setScreen(new ModCheckScreen(this))), "Which performance mods this profile has");
        action(left + (third + 4) * 2, rowY(6) + 12, third, "Back", this::onClose);
    }

    /**
     * A bundle of performance settings applied together.
     */
    public enum Preset {
        /**
         * The constructor takes biome blend last, so the final number is the biome blend radius.
         * BOOST means render distance 8, simulation 6, entity distance 0.75 and biome blend 0.
         */
        BOOST(GraphicsPreset.FAST, 8, 6, ParticleStatus.MINIMAL, CloudStatus.OFF, false, 0.75d, 0),
        BALANCED(GraphicsPreset.FANCY, 12, 8, ParticleStatus.DECREASED, CloudStatus.FAST, true, 1.0d, 2),
        PRETTY(GraphicsPreset.FANCY, 16, 10, ParticleStatus.ALL, CloudStatus.FANCY, true, 1.25d, 5);

        final GraphicsPreset graphics;
        final int renderDistance, simulationDistance, biomeBlend;
        final ParticleStatus particles;
        final CloudStatus clouds;
        final boolean shadows;
        final double entityDistance;

        Preset(GraphicsPreset graphics, int rd, int sim, ParticleStatus particles, CloudStatus clouds,
               boolean shadows, double entityDistance, int biomeBlend) {
            this.graphics = graphics;
            this.renderDistance = rd;
            this.simulationDistance = sim;
            this.particles = particles;
            this.clouds = clouds;
            this.shadows = shadows;
            this.entityDistance = entityDistance;
            this.biomeBlend = biomeBlend;
        }
    }

    /** Applies a preset by setting and saving the managed options. */
    public static void apply(Preset p) {
        Options o = Minecraft.getInstance().options;
        o.graphicsPreset().set(p.graphics);
        o.renderDistance().set(p.renderDistance);
        o.simulationDistance().set(p.simulationDistance);
        o.particles().set(p.particles);
        o.cloudStatus().set(p.clouds);
        o.entityShadows().set(p.shadows);
        o.entityDistanceScaling().set(p.entityDistance);
        o.biomeBlendRadius().set(p.biomeBlend);
        o.save();
    }

    /** Applies + saves a preset, then rebuilds so the widgets reflect the new values. */
    private void applyPreset(Preset p) {
        apply(p);
        // Needed because the vanilla buttons show the values they had when they were built.
        rebuildWidgets();
    }

    /**
     * Returns the entry after current, wrapping at the end. A value that is not in the array gives
     * the first entry, so {0, 2000, 1000} with 1000 gives 0.
     */
    private static int next(int[] options, int current) {
        for (int i = 0; i < options.length; i++) if (options[i] == current) return options[(i + 1) % options.length];
        return options[0];
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);
        // minecraft.getFps is read on every render, so the number updates live.
        g.text(font, "FPS right now: " + minecraft.getFps(), panelLeft() + 42, 26, 0xFF55FF55, false);
    }

    @Override
    public void removed() {
        // Saves the options whenever the screen goes away, so changes made through the vanilla
        // buttons are kept even when no preset was used.
        minecraft.options.save();
    }
}
