package dev.drasavia;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Particle settings: the particle limit and an on/off switch per particle kind.
 */
public class ParticlesScreen extends BaseScreen {
    /**
     * Shows the particle settings. The limit button cycles Settings.particleLimitIndex, and each
     * ParticleTweaks kind gets a toggle laid out two per row. The Back button goes below the last
     * row.
     */
    public ParticlesScreen(Screen parent) {
        super("Particles", "Fewer particles = more FPS (great for crystal PvP)", parent);
    }

    @Override
    protected void init() {
        describe(toggle(width / 2 - 100, rowY(0), 200,
                () -> Component.literal("Particle limit: " + ParticleTweaks.limitLabel()),
                () -> Settings.particleLimitIndex =
                        (Settings.particleLimitIndex + 1) % ParticleTweaks.LIMITS.length),
                "Most particles allowed on screen at once");

        for (int i = 0; i < ParticleTweaks.KINDS.size(); i++) {
            ParticleTweaks.Kind k = ParticleTweaks.KINDS.get(i);
            // Even kinds go on the left and odd ones on the right, with i / 2 picking the row.
            // Kind 6 goes in row 4, on the left.
            int x = (i % 2 == 0) ? left() : right();
            int y = rowY(1 + i / 2) + 4;
            describe(toggle(x, y,
                            () -> k.label() + ": " + onOff(!ParticleTweaks.isOff(k)),
                            () -> {
                                // Adds or removes the kind's key in Settings.particlesOff, which
                                // shouldSkip reads on the next particle.
                                if (ParticleTweaks.isOff(k)) Settings.particlesOff.remove(k.key());
                                else Settings.particlesOff.add(k.key());
                            }),
                    k.description());
        }

        // Rounds up, so 7 kinds take 4 rows and Back goes at row 5.
        int rows = (ParticleTweaks.KINDS.size() + 1) / 2;
        action(width / 2 - 100, rowY(rows + 1) + 8, 200, "Back", this::onClose);
    }
}
