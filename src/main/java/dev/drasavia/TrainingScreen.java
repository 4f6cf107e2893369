/*
 * Builds the Training menu's buttons when init runs. With an integrated singleplayer server, each
 * trainer button toggles its trainer on the server thread and then closes the menu; without one,
 * locked placeholders take the same slots. Stats and Back are always present. A notice explaining
 * the lock is drawn every frame when there is no singleplayer server.
 */
package dev.drasavia;

import java.util.UUID;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;

/** The Training menu: the practice modules that run in your own singleplayer world. */
public class TrainingScreen extends BaseScreen {
    public TrainingScreen(Screen parent) {
        super("Training", "Practise on your own (singleplayer)", parent);
    }

    @Override
    protected void init() {
        // Checked only when init runs, so the buttons change only when the screen is rebuilt. The
        // notice in extractRenderState checks again every frame.
        boolean single = minecraft.hasSingleplayerServer();
        int left = left();
        int right = right();

        if (single) {
            // The label reflects running() when init runs, but the action checks running() again
            // when pressed.
            describe(action(left, rowY(0), BUTTON_WIDTH, AimTrainer.running() ? "Stop Aim Trainer" : "Crystal Aim Trainer", () -> {
                // The player id and server are read on the client thread. The trainer call is then
                // handed to server.execute so it runs on the server thread.
                UUID me = minecraft.player.getUUID();
                MinecraftServer server = minecraft.getSingleplayerServer();
                if (AimTrainer.running()) {
                    server.execute(() -> AimTrainer.stop(server, true));
                } else {
                    server.execute(() -> AimTrainer.start(server, me));
                }
                minecraft.gui.setScreen(null);
            }), "10 rounds: crystal the obsidian as fast as you can");
            // While any aim session runs, both aim buttons stop that same session.
            describe(action(left, rowY(1), BUTTON_WIDTH, AimTrainer.running() ? "Stop Aim Trainer" : "Endless Aim Trainer", () -> {
                UUID me = minecraft.player.getUUID();
                MinecraftServer server = minecraft.getSingleplayerServer();
                if (AimTrainer.running()) {
                    server.execute(() -> AimTrainer.stop(server, true));
                } else {
                    server.execute(() -> AimTrainer.start(server, me, true));
                }
                minecraft.gui.setScreen(null);
            }), "Targets keep coming and the timer gets shorter. 3 lives: how many can you hit?");
            describe(action(right, rowY(0), BUTTON_WIDTH, BridgeTrainer.running() ? "Stop Bridge Trainer" : "Bridge Trainer", () -> {
                UUID me = minecraft.player.getUUID();
                MinecraftServer server = minecraft.getSingleplayerServer();
                if (BridgeTrainer.running()) {
                    server.execute(() -> BridgeTrainer.stop(server));
                } else {
                    server.execute(() -> BridgeTrainer.start(server, me));
                }
                minecraft.gui.setScreen(null);
            }), "Speed-bridge 30 blocks over the void against the clock");
        } else {
            locked(left, rowY(0), "Crystal Aim Trainer");
            locked(right, rowY(0), "Bridge Trainer");
            locked(left, rowY(1), "Endless Aim Trainer");
        }
        // The + 4 leaves a small gap between the trainer rows and this row.
        describe(action(left, rowY(2) + 4, BUTTON_WIDTH, "Training Stats...",
                () -> minecraft.gui.setScreen(new StatsScreen(this))), "Your best times");
        action(right, rowY(2) + 4, BUTTON_WIDTH, "Back", this::onClose);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY,
                                   float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);
        if (!minecraft.hasSingleplayerServer()) {
            g.centeredText(font, "Training only works in your own singleplayer worlds", width / 2, rowY(3) + 8,
                    Theme.get(Theme.SUBTEXT));
        }
    }
}
