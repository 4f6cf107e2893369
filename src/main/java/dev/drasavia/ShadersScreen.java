/*
 * Shows the filter menu. A top button clears the filter, a two-column grid has one toggle per
 * Look, and an Iris button and Back come last. Every click changes Settings.shader, saves at once
 * and rebuilds the widgets so all labels show the new selection.
 */
package dev.drasavia;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ShadersScreen extends BaseScreen {

    public ShadersScreen(Screen parent) {
        super("Shaders", "Filters that change how the whole game looks", parent);
    }

    @Override
    protected void init() {
        describe(toggle(width / 2 - 100, rowY(0), 200,
                () -> Component.literal("Filter: " + Shaders.currentName()),
                () -> {
                    Settings.shader = "";
                    Settings.save();
                    rebuildWidgets();
                }), "Click to switch the filter off");
        // Even indices go in the left column and odd ones in the right; i / 2 is the row, so six
        // looks fill rows 1 to 3.
        for (int i = 0; i < Shaders.LOOKS.length; i++) {
            Shaders.Look look = Shaders.LOOKS[i];
            int x = i % 2 == 0 ? left() : right();
            int y = rowY(1 + i / 2) + 4;
            describe(toggle(x, y, () -> look.name() + ": " + onOff(Shaders.current() == look),
                    () -> {
                        // Clicking the active look clears it; otherwise it replaces the current
                        // one, so at most one filter is ever selected.
                        Settings.shader = Shaders.current() == look ? "" : look.id();
                        Settings.save();
                        rebuildWidgets();
                    }), look.description());
        }

        // First row below the grid, rounded up for an odd count: 6 looks give 1 + 7 / 2 = 4.
        int row = 1 + (Shaders.LOOKS.length + 1) / 2;

        if (Shaders.irisInstalled()) {
            describe(action(width / 2 - 100, rowY(row) + 8, 200, "Iris Shader Packs...", () -> Shaders.openIris(this)),
                    "Big shaders with shadows and waving leaves (uses more FPS)");
        } else {
            // Without Iris the button is still drawn, to show its tooltip, but active = false
            // stops it from being clicked.
            describe(action(width / 2 - 100, rowY(row) + 8, 200, "Iris Shader Packs: not on", () -> {}), "For big shaders, turn on Iris and Sodium in the Modrinth app").active = false;
        }

        action(width / 2 - 100, rowY(row + 1) + 12, 200, "Back", this::onClose);
    }

}
