/*
 * Lists the built-in screen filters. Settings.shader holds the chosen look's id, and an empty or
 * unknown id means no filter. current finds the selected Look, and currentId and currentName
 * derive the identifier and label from it. Iris is reached only by reflection, so the class loads
 * and runs without Iris on the classpath.
 */
package dev.drasavia;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;

import org.slf4j.LoggerFactory;

public class Shaders {

    /**
     * A selectable filter: id is stored in Settings.shader and used as the identifier path, name
     * is the button label and description the tooltip.
     */
    public record Look(String id, String name, String description) {}

    public static final Look[] LOOKS = {
            new Look("vibrant", "Vibrant", "Brighter, stronger colours"),
            new Look("cinematic", "Cinematic", "Movie look: more contrast and dark edges"),
            new Look("sunset", "Sunset", "Warm orange glow"),
            new Look("night", "Night", "Cool blue moonlight"),
            new Look("black_and_white", "Black & White", "Like an old film"),
            new Look("retro", "Retro", "Big pixels and fewer colours"),
    };

    /**
     * A linear scan over LOOKS; null means off, and that covers both "" and an id that is no
     * longer in the list.
     */
    public static Look current() {
        for (Look l : LOOKS)
            if (l.id().equals(Settings.shader))
                return l;
        return null;
    }

    public static Identifier currentId() {
        Look l = current();
        // For example, "sunset" gives drasavia:sunset; off gives null.
        return l == null ? null : Identifier.fromNamespaceAndPath("drasavia", l.id());
    }

    public static String currentName() {
        Look l = current();
        return l == null ? "Off" : l.name();
    }

    public static boolean irisInstalled() {
        return FabricLoader.getInstance().isModLoaded("iris");
    }

    public static void openIris(Screen parent) {
        try {
            Class<?> api = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            Object iris = api.getMethod("getInstance").invoke(null);
            Object screen = api.getMethod("openMainIrisScreenObj", Object.class).invoke(iris, parent);
            // Only switches screens when the returned object really is a Screen; any other result
            // is ignored.
            if (screen instanceof Screen s)
                Minecraft.getInstance().gui.setScreen(s);
        } catch (ReflectiveOperationException e) {
            LoggerFactory.getLogger("drasavia")
                    .warn("Couldn't open the Iris menu", e);
        }
    }
}
