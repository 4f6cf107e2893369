/*
 * Overrides the player's skin from the id in Settings.skin. "" keeps the player's own skin,
 * "raccoon" is a texture painted in code, "default:<name>" is a built-in game skin and
 * "file:<name>" is a 64x64 PNG in the config skin folder. apply swaps in the chosen texture and
 * model and keeps the rest of the real PlayerSkin. get loads each id once into a cache, and reload
 * drops only the file entries so edited PNGs are read again.
 */
package dev.drasavia;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

public class Skins {

    private record Skin(ClientAsset.Texture texture, PlayerModelType model) {}

    /**
     * Pairs of skin name and model folder; the folder also decides the model, where "slim" gives
     * SLIM and anything else WIDE.
     */
    private static final String[][] DEFAULTS = {
            { "steve", "wide" }, { "alex", "slim" }, { "ari", "slim" }, { "kai", "wide" },
            { "noor", "slim" }, { "sunny", "wide" }, { "zuri", "wide" }, { "efe", "wide" },
            { "makena", "slim" },
    };

    /**
     * Caches failures as null as well, so a broken id is not retried on every frame.
     */
    private static final Map<String, Skin> loaded = new HashMap<>();

    /**
     * Creates the folder on every call, so listing always has a directory to read.
     */
    public static File folder() {
        File dir = new File(Minecraft.getInstance().gameDirectory, "config/drasavia-skins");
        dir.mkdirs();
        return dir;
    }

    /**
     * The order is own, raccoon, the built-in defaults, then PNG files sorted by name
     * (case-insensitive suffix match); next cycles through this order.
     */
    public static List<String> choices() {
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("raccoon");
        for (String[] d : DEFAULTS)
            list.add("default:" + d[0]);
        File[] files = folder().listFiles((dir, name) -> name.toLowerCase().endsWith(".png"));
        if (files != null) {
            Arrays.sort(files);
            for (File f : files)
                list.add("file:" + f.getName());
        }
        return list;
    }

    public static void next() {
        List<String> list = choices();
        int i = list.indexOf(Settings.skin);
        // An id not in the list, such as a deleted file, gives index -1, and (-1 + 1) % size wraps
        // to 0, back to "".
        Settings.skin = list.get((i + 1) % list.size());
    }

    public static String name(String id) {
        if (id.isEmpty())
            return "Your own";
        if (id.equals("raccoon"))
            return "Raccoon";
        // "default:alex" gives "Alex"; a bare "default:" fails the length check, then fails the
        // file prefix, and shows "Your own".
        if (id.startsWith("default:") && id.length() > 8) {
            String n = id.substring(8);
            return Character.toUpperCase(n.charAt(0)) + n.substring(1);
        }
        if (!id.startsWith("file:"))
            return "Your own";
        String n = id.substring(5);
        // "file:Cool.PNG" gives "Cool"; the extension is removed whatever its case.
        return n.toLowerCase().endsWith(".png") ? n.substring(0, n.length() - 4) : n;
    }

    public static String currentName() {
        return name(Settings.skin);
    }

    /**
     * Falls back to the real skin when no override is set or the override could not be loaded.
     */
    public static PlayerSkin apply(PlayerSkin real) {
        if (Settings.skin.isEmpty())
            return real;
        Skin s = get(Settings.skin);
        if (s == null)
            return real;
        return new PlayerSkin(s.texture(), real.cape(), real.elytra(), s.model(), real.secure());
    }

    private static Skin get(String id) {
        if (loaded.containsKey(id))
            return loaded.get(id);
        Skin s = null;
        try {
            if (id.equals("raccoon")) {
                s = register("raccoon", raccoonSkin(), PlayerModelType.WIDE);
            } else if (id.startsWith("default:")) {
                String n = id.substring(8);
                for (String[] d : DEFAULTS) {
                    // No match leaves s null, which is then cached.
                    if (d[0].equals(n))
                        s = new Skin(
                                new ClientAsset.ResourceTexture(Identifier.withDefaultNamespace(
                                        "entity/player/" + d[1] + "/" + n)),
                                d[1].equals("slim") ? PlayerModelType.SLIM : PlayerModelType.WIDE);
                }
            } else if (id.startsWith("file:")) {
                File f = new File(folder(), id.substring(5));
                try (InputStream in = new FileInputStream(f)) {
                    NativeImage img = NativeImage.read(in);
                    // Only 64x64 images are used; any other size is closed and cached as null.
                    if (img.getWidth() == 64 && img.getHeight() == 64) {
                        // A zero top (alpha) byte at (54, 20) is taken to mean the thin-arm
                        // layout.
                        boolean slim = (img.getPixel(54, 20) >>> 24) == 0;
                        s = register("file_" + Math.abs(id.hashCode()), img,
                                slim ? PlayerModelType.SLIM : PlayerModelType.WIDE);
                    } else {
                        System.out.println("Raccoon Client: skin " + f.getName() + " must be 64 x 64");
                        img.close();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Raccoon Client: could not load skin " + id + ": " + e);
        }
        // Stored even when null, so the failure is remembered until reload clears file entries.
        loaded.put(id, s);
        return s;
    }

    /**
     * Registers the image as a dynamic texture under drasavia:textures/skins/<name>.png and
     * uploads it before handing out an asset that points at that identifier.
     */
    private static Skin register(String name, NativeImage img, PlayerModelType model) {
        Identifier id = Identifier.fromNamespaceAndPath("drasavia", "textures/skins/" + name + ".png");
        DynamicTexture tex = new DynamicTexture(() -> "raccoon_skin_" + name, img);
        Minecraft.getInstance().getTextureManager().register(id, tex);
        tex.upload();
        return new Skin(new ClientAsset.ResourceTexture(id, id), model);
    }

    /**
     * Only file entries are dropped; the raccoon and default skins stay cached, and the next get
     * for a file registers it again under the same name.
     */
    public static void reload() {
        loaded.keySet().removeIf(k -> k.startsWith("file:"));
    }

    private static final int G = 0xFF7E7E7E;
    private static final int L = 0xFFAAAAAA;
    private static final int W = 0xFFEAEAEA;
    private static final int B = 0xFF1C1C1C;
    private static final int K = 0xFF000000;
    private static final int D = 0xFF3A3A3A;

    /**
     * Starts fully transparent, fills three base regions with G, then draws the 8x8 face pattern
     * at (8, 8) and adds rectangles in the other colours.
     */
    private static NativeImage raccoonSkin() {
        NativeImage img = new NativeImage(64, 64, true);
        for (int y = 0; y < 64; y++)
            for (int x = 0; x < 64; x++)
                img.setPixel(x, y, 0);

        rect(img, 0, 0, 32, 16, G);
        rect(img, 0, 16, 56, 16, G);
        rect(img, 16, 48, 32, 16, G);

        String[] face = {
                "GGGGGGGG",
                "GWWGGWWG",
                "BBBBBBBB",
                "BWKBBKWB",
                "GBBWWBBG",
                "GWWWWWWG",
                "GWWKKWWG",
                "GGWWWWGG",
        };
        for (int y = 0; y < 8; y++)
            for (int x = 0; x < 8; x++) {
                // 'W', 'B' and 'K' pick the constants of the same name; any other character falls
                // back to G.
                char c = face[y].charAt(x);
                img.setPixel(8 + x, 8 + y, c == 'W' ? W : c == 'B' ? B : c == 'K' ? K : G);
            }

        rect(img, 0, 10, 8, 2, B);
        rect(img, 16, 10, 8, 2, B);
        rect(img, 8, 0, 2, 2, D);
        rect(img, 14, 0, 2, 2, D);

        rect(img, 22, 21, 4, 10, L);
        // Draws three 2-row bands at y = 20, 24 and 28 across x 32 to 39.
        for (int y = 20; y < 32; y += 4)
            rect(img, 32, y, 8, 2, D);
        rect(img, 40, 29, 16, 3, D);
        rect(img, 32, 61, 16, 3, D);

        rect(img, 0, 29, 16, 3, D);
        rect(img, 16, 61, 16, 3, D);

        rect(img, 48, 16, 4, 4, D);
        rect(img, 40, 48, 4, 4, D);
        return img;
    }

    /**
     * Fills a w by h block from (x0, y0) with no bounds check, so callers must keep it inside the
     * 64x64 image.
     */
    private static void rect(NativeImage img, int x0, int y0, int w, int h, int color) {
        for (int y = y0; y < y0 + h; y++)
            for (int x = x0; x < x0 + w; x++)
                img.setPixel(x, y, color);
    }
}
