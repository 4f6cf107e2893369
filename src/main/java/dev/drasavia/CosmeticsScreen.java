/*
 * Builds the cosmetics menu. init places a column of buttons on the right that change values in
 * Settings or Skins, or open other screens, and the left part of the panel shows a turning preview
 * of the player. The preview angle lives in the static spin field: mouseDragged adds to it,
 * extractRenderState advances it over time, and spin() lets other code read it. inPreview tests
 * the same rectangle the model is drawn in, so drags only turn it over the drawn area. Without a
 * player in a world, a hint replaces the preview and the Emote Wheel button is disabled.
 */
package dev.drasavia;

import dev.drasavia.mixin.InventoryScreenAccessor;

import java.io.File;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Wings, hats, emotes and capes. Only you can see them. */
public class CosmeticsScreen extends BaseScreen {

    public CosmeticsScreen(Screen parent) {
        super("Cosmetics", "Wings, hats and emotes (only you can see them)", parent);
    }

    @Override
    protected void init() {
        int x = right();

        // Each press moves to the next wing and wraps to 0 after the last entry of WING_NAMES, so
        // the index always stays in range; the hat toggle below works the same way.
        describe(toggle(x, rowY(0), () -> "Wings: " + Cosmetics.wingName(),
                () -> Settings.wings = (Settings.wings + 1) % Cosmetics.WING_NAMES.length),
                "Demon, Angel, Fairy or Dragon wings on your back");

        describe(toggle(x, rowY(1), () -> "Hat: " + Cosmetics.hatName(),
                () -> Settings.hat = (Settings.hat + 1) % Cosmetics.HAT_NAMES.length),
                "Top hat, crown, party hat, horns, halo, ears...");

        describe(toggle(x, rowY(2), () -> "Skin: " + Skins.currentName(), Skins::next),
                "Raccoon, Steve, Alex... or your own PNGs from the skins folder");

        // The skin list is reloaded first, then the folder opens in the system file browser.
        describe(action(x, rowY(3), BUTTON_WIDTH, "Skins Folder...", () -> {
            Skins.reload();
            openFolder(Skins.folder());
        }), "Put 64x64 skin PNGs here, then pick them with Skin");

        // describe hands back the button, so its active flag can be set here; with no player, both
        // the hint text and the disabled state point the user to a world.
        describe(action(x, rowY(4), BUTTON_WIDTH, "Emote Wheel...",
                () -> minecraft.gui.setScreen(new EmoteWheelScreen(this))),
                minecraft.player == null ? "Join a world to use emotes"
                        : "Wave, dance, dab and more (hold J in game)")
                .active = minecraft.player != null;

        describe(action(x, rowY(5), BUTTON_WIDTH, "Cape Maker...",
                () -> minecraft.gui.setScreen(new CapeScreen(this))),
                "Draw your own cape");

        action(x, rowY(6), BUTTON_WIDTH, "Back", this::onClose);

        // This toggle sits in the left column on the last row, under the preview and level with
        // Back.
        describe(toggle(left(), rowY(6), () -> "Emote Sounds: " + onOff(Settings.emoteSounds),
                () -> Settings.emoteSounds = !Settings.emoteSounds),
                "Claps, beats and whooshes when you emote (only you hear them)");
    }

    /**
     * Static, so the angle survives closing and reopening the screen and can be read through
     * spin(); lastFrame belongs to each instance, so a new screen starts with lastFrame at 0.
     */
    private static float spin = 0f;
    private long lastFrame = 0;
    private long lastDrag = 0;

    /** The area of the panel where the player preview is drawn. */
    private boolean inPreview(double mx, double my) {
        return mx >= left() && mx < left() + BUTTON_WIDTH && my >= rowY(0) - 6 && my < rowY(6) - 4;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event,
                                double dx, double dy) {
        // Only the point under the cursor now is tested, so a drag that leaves the preview stops
        // turning it and goes to the normal handling. At 2.5 per pixel, 144 pixels of sideways
        // motion make a full 360-degree turn.
        if (inPreview(event.x(), event.y())) {
            // Dragging sideways turns the previewed body.
            spin += (float) dx * 2.5f;
            lastDrag = System.currentTimeMillis();
            return true;
        }
        return super.mouseDragged(event, dx, dy);
    }

    /** The current rotation of the preview. */
    public static float spin() {
        return spin;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(g, mouseX, mouseY, partialTick);

        // The preview needs a player to draw.
        if (minecraft.player == null) {
            g.centeredText(font, "Join a world to see", left() + 75, rowY(2), 0xFF9A9AA2);
            g.centeredText(font, "your player here", left() + 75, rowY(2) + 11, 0xFF9A9AA2);
            return;
        }

        // Spin slowly on its own, but not within two seconds of a drag.
        long now = System.currentTimeMillis();
        // The lastFrame check skips the first frame, so time from before the screen opened is not
        // added. At 0.03 per millisecond the body turns 30 degrees a second, about 12 seconds a
        // turn.
        if (lastFrame != 0 && now - lastDrag > 2000) {
            spin += (now - lastFrame) * 0.03f;
        }
        lastFrame = now;

        int x0 = left();
        int y0 = rowY(0) - 6;
        int x1 = left() + BUTTON_WIDTH;
        int y1 = rowY(6) - 4;

        EntityRenderState state =
                InventoryScreenAccessor.raccoon$renderState(minecraft.player);

        // Face straight ahead instead of following the cursor.
        if (state instanceof LivingEntityRenderState living) {
            living.bodyRot = 180f + spin;
            living.yRot = 0f;
            living.xRot = 0f;

            // Undo the entity's own scale so the preview is always full size.
            living.boundingBoxWidth /= living.scale;
            // For example, a scale of 0.5 with a box height of 0.9 becomes 1.8 at scale 1, and the
            // offset below then centres on that full height.
            living.boundingBoxHeight /= living.scale;
            living.scale = 1.0f;
        }

        // Centre the model vertically on its bounding box.
        Vector3f offset = new Vector3f(0f, state.boundingBoxHeight / 2f + 0.0625f, 0f);

        // Flip upright to face the viewer.
        Quaternionf rotation = new Quaternionf().rotateZ((float) Math.PI);
        float size = 46f;

        g.entity(state, size, offset, rotation, new Quaternionf(),
                x0, y0, x1, y1);

        g.centeredText(font, "Drag to spin", left() + 75, rowY(6) - 14, Theme.get(Theme.SUBTEXT));
    }

    private static void openFolder(File dir) {
        try {
            String os = System.getProperty("os.name").toLowerCase();
            // os.name is lower-cased and matched by substring: names containing win use explorer,
            // mac uses open, and everything else uses xdg-open.
            String[] cmd = os.contains("win") ? new String[]{"explorer", dir.getAbsolutePath()}
                    : os.contains("mac") ? new String[]{"open", dir.getAbsolutePath()}
                    : new String[]{"xdg-open", dir.getAbsolutePath()};
            // The process is started but not waited for; any failure, such as a missing command,
            // lands in the catch and only prints a line.
            new ProcessBuilder(cmd).start();
        } catch (Exception e) {
            System.out.println("Raccoon Client: could not open " + dir);
        }
    }
}
