/*
 * Keeps every client option in public static fields and stores them as a properties file under the
 * game directory's config folder. load reads the file and hands it to apply, which parses each key
 * with its own default, clamps or wraps the ranged numbers, and pushes the cape, crosshair and
 * theme strings into Cape, Crosshair and Theme. save does the reverse and must write a key for
 * everything apply reads, or that value falls back to its default on the next start. resetAll
 * reuses apply with an empty Properties to restore defaults, but keeps the theme, cape design,
 * crosshair and menu-key flag.
 */
package dev.drasavia;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import net.minecraft.client.Minecraft;

public class Settings {
    public static boolean fullbright = false;
    public static int zoomAmount = 4;
    public static boolean showHud = false;
    public static boolean showFps = true;
    public static boolean showCoords = true;
    public static boolean showFacing = true;
    public static boolean hudOnRight = false;
    public static int colorIndex = 0;
    public static boolean showCps = true;
    public static boolean showTotemPops = false;
    public static boolean showPotionTimers = false;
    public static boolean showTargetHud = false;
    public static boolean showCombo = false;
    public static boolean showReach = false;
    public static boolean showDamageNumbers = false;
    public static Set<String> particlesOff = new LinkedHashSet<>();
    public static int particleLimitIndex = 0;
    public static boolean showItemCounter = false;
    public static boolean showPing = true;
    public static boolean showClock = false;
    public static boolean showSession = false;
    public static int outlineStyle = 0;
    public static int targetHudPlace = 0;
    public static int fireHeight = 0;
    public static int itemSize = 100;
    public static boolean lowShield = false;
    public static boolean noPumpkin = false;
    public static String shader = "";
    public static int hitColor = 0;
    public static int timeMode = 0;
    public static int wings = 0;
    public static int hat = 0;
    public static String skin = "";
    public static boolean menuKeyMoved = false;
    public static boolean inventoryBg = false;
    public static boolean raccoonGui = false;
    public static boolean craftingGui = false;
    public static boolean emoteSounds = false;
    public static boolean showKeystrokes = false;
    public static boolean raccoonLoading = false;
    public static int keystrokesPlace = 0;
    public static boolean pet = false;
    public static boolean mobHealthBars = false;
    public static boolean chatTimestamps = false;
    public static boolean chatStack = false;
    public static boolean chatPing = false;
    public static boolean noRain = false;
    public static boolean itemPhysics = false;
    public static boolean raccoonTitle = false;
    public static boolean customCape = false;
    public static String capeDesign = "";
    public static boolean customCrosshair = false;
    public static int crosshairColor = 0;
    public static int crosshairScale = 1;
    public static boolean showArmor = false;
    public static boolean showSpots = false;
    public static boolean showSpotDistance = false;

    /**
     * Parallel arrays: COLOR_NAMES[i] labels COLORS[i], and colorIndex picks the entry; apply
     * wraps colorIndex with floorMod, so any stored number gives a valid index.
     */
    public static final String[] COLOR_NAMES = { "Orange", "Blue", "Green", "Pink", "Purple", "Gold" };
    public static final int[] COLORS = { 0xFFFF9933, 0xFF55AAFF, 0xFF55FF55, 0xFFFF77CC, 0xFFAA66FF, 0xFFFFD700 };

    public static final int[] ZOOM_AMOUNTS = { 2, 4, 8, 16 };

    /**
     * Reads Theme slot 0, not COLORS[colorIndex]; COLORS only matters when no themeColors string
     * was saved and apply seeds slot 0 from it.
     */
    public static int color() {
        return Theme.get(Theme.ACCENT);
    }

    /**
     * Holds the raw theme string as last read by apply; save ignores this field and writes
     * Theme.save() directly.
     */
    public static String themeColors = "";

    /**
     * Built fresh on each call from the current game directory, so it needs the Minecraft instance
     * to exist.
     */
    private static File file() {
        return new File(Minecraft.getInstance().gameDirectory, "config/drasavia.properties");
    }

    /**
     * A missing file returns before apply, so the field initialisers stay in force and Cape,
     * Crosshair and Theme are never loaded here.
     */
    public static void load() {
        File f = file();
        if (!f.exists())
            return;
        Properties p = new Properties();
        try (FileReader r = new FileReader(f)) {
            p.load(r);
        } catch (Exception e) {
            // A read error is only logged: whatever keys p managed to load are still applied, and
            // the rest take their defaults.
            System.out.println("Raccoon Client: could not read settings, using defaults");
        }
        apply(p);
    }

    /**
     * The theme, cape and crosshair are captured first because apply with an empty Properties
     * resets them. It calls Cape.load(""), Crosshair.load(null) and Theme preset 0, so the saved
     * strings are loaded back afterwards. customCape itself still returns to false.
     */
    public static void resetAll() {
        String theme = Theme.save();
        String cape = Cape.save();
        String crosshair = Crosshair.save();
        boolean keyMoved = menuKeyMoved;
        apply(new Properties());
        menuKeyMoved = keyMoved;
        Crosshair.load(crosshair);
        // hitColor is back to 0 at this point, so the hit-colour look is re-applied from the reset
        // value.
        Looks.applyHitColor();
        Theme.load(theme);
        Cape.load(cape);
        // Must be set so that save below writes the kept design; apply set capeDesign to "".
        capeDesign = cape;
        particlesOff = new LinkedHashSet<>();
        wings = 0;
        hat = 0;
        skin = "";
        save();
        // Runs after save, so the file already holds the reset values.
        RaccoonGui.forget();
    }

    /**
     * Missing key gives def and surrounding spaces are trimmed, so " 8 " gives 8; a non-number
     * such as "abc" also gives def. def itself must parse, because its own exception is not
     * caught.
     */
    private static int num(Properties p, String key, String def) {
        try {
            return Integer.parseInt(p.getProperty(key, def).trim());
        } catch (NumberFormatException e) {
            return Integer.parseInt(def);
        }
    }

    /**
     * Every key falls back to a default, so an empty Properties resets everything. If something
     * throws partway, the fields already set keep their new values and the later ones keep their
     * old values.
     */
    private static void apply(Properties p) {
        try {
            fullbright = Boolean.parseBoolean(p.getProperty("fullbright", "false"));
            zoomAmount = num(p, "zoomAmount", "4");
            showHud = Boolean.parseBoolean(p.getProperty("showHud", "false"));
            showFps = Boolean.parseBoolean(p.getProperty("showFps", "true"));
            showCoords = Boolean.parseBoolean(p.getProperty("showCoords", "true"));
            showFacing = Boolean.parseBoolean(p.getProperty("showFacing", "true"));
            hudOnRight = Boolean.parseBoolean(p.getProperty("hudOnRight", "false"));
            showCps = Boolean.parseBoolean(p.getProperty("showCps", "true"));
            showTotemPops = Boolean.parseBoolean(p.getProperty("showTotemPops", "false"));
            showTargetHud = Boolean.parseBoolean(p.getProperty("showTargetHud", "false"));
            particleLimitIndex = num(p, "particleLimitIndex", "0");
            showItemCounter = Boolean.parseBoolean(p.getProperty("showItemCounter", "false"));
            showPing = Boolean.parseBoolean(p.getProperty("showPing", "true"));
            showClock = Boolean.parseBoolean(p.getProperty("showClock", "false"));
            showSession = Boolean.parseBoolean(p.getProperty("showSession", "false"));
            outlineStyle = num(p, "outlineStyle", "0");
            // floorMod keeps the result in 0..2 even for negatives: -1 gives 2 and 5 gives 2.
            fireHeight = Math.floorMod(num(p, "fireHeight", "0"), PvpLook.FIRE_NAMES.length);
            // Clamped, not wrapped: 150 becomes 100 and 0 becomes 10.
            itemSize = Math.max(10, Math.min(100, num(p, "itemSize", "100")));
            lowShield = Boolean.parseBoolean(p.getProperty("lowShield", "false"));
            noPumpkin = Boolean.parseBoolean(p.getProperty("noPumpkin", "false"));
            shader = p.getProperty("shader", "");
            hitColor = num(p, "hitColor", "0");
            timeMode = num(p, "timeMode", "0");
            noRain = Boolean.parseBoolean(p.getProperty("noRain", "false"));
            itemPhysics = Boolean.parseBoolean(p.getProperty("itemPhysics", "false"));
            raccoonTitle = Boolean.parseBoolean(p.getProperty("raccoonTitle", "false"));
            skin = p.getProperty("skin", "");
            menuKeyMoved = Boolean.parseBoolean(p.getProperty("menuKeyMoved", "false"));
            inventoryBg = Boolean.parseBoolean(p.getProperty("inventoryBg", "false"));
            raccoonGui = Boolean.parseBoolean(p.getProperty("raccoonGui", "false"));
            craftingGui = Boolean.parseBoolean(p.getProperty("craftingGui", "false"));
            emoteSounds = Boolean.parseBoolean(p.getProperty("emoteSounds", "false"));
            showKeystrokes = Boolean.parseBoolean(p.getProperty("showKeystrokes", "false"));
            raccoonLoading = Boolean.parseBoolean(p.getProperty("raccoonLoading", "false"));
            // Wraps into 0..3, so 5 gives 1.
            keystrokesPlace = Math.floorMod(num(p, "keystrokesPlace", "0"), Keystrokes.PLACES.length);
            pet = Boolean.parseBoolean(p.getProperty("pet", "false"));
            mobHealthBars = Boolean.parseBoolean(p.getProperty("mobHealthBars", "false"));
            chatTimestamps = Boolean.parseBoolean(p.getProperty("chatTimestamps", "false"));
            chatStack = Boolean.parseBoolean(p.getProperty("chatStack", "false"));
            chatPing = Boolean.parseBoolean(p.getProperty("chatPing", "false"));
            // Wraps by the length of the cosmetics name arrays, so a file from a longer list still
            // yields an index inside the current one.
            wings = Math.floorMod(num(p, "wings", "0"), Cosmetics.WING_NAMES.length);
            hat = Math.floorMod(num(p, "hat", "0"), Cosmetics.HAT_NAMES.length);
            targetHudPlace = Math.floorMod(num(p, "targetHudPlace", "0"), PvpInfo.TARGET_PLACES.length);
            customCape = Boolean.parseBoolean(p.getProperty("customCape", "false"));
            capeDesign = p.getProperty("capeDesign", "");
            // Cape.load is called here, so loading settings also rebuilds the cape from its stored
            // design.
            Cape.load(capeDesign);
            particlesOff = new LinkedHashSet<>();
            // Comma-separated, blanks dropped and names trimmed; the LinkedHashSet keeps
            // first-seen order and drops repeats, so "a, ,b,a" becomes [a, b].
            for (String k : p.getProperty("particlesOff", "").split(","))
                if (!k.isBlank())
                    particlesOff.add(k.trim());
            showCombo = Boolean.parseBoolean(p.getProperty("showCombo", "false"));
            showReach = Boolean.parseBoolean(p.getProperty("showReach", "false"));
            showDamageNumbers = Boolean.parseBoolean(p.getProperty("showDamageNumbers", "false"));
            showPotionTimers = Boolean.parseBoolean(p.getProperty("showPotionTimers", "false"));
            customCrosshair = Boolean.parseBoolean(p.getProperty("customCrosshair", "false"));
            crosshairColor = Math.floorMod(num(p, "crosshairColor", "0"), Crosshair.COLORS.length);
            // Clamped to 1..3: 0 gives 1 and 7 gives 3.
            crosshairScale = Math.max(1, Math.min(3, num(p, "crosshairScale", "1")));
            // No default here, so Crosshair.load receives null when the key is absent.
            Crosshair.load(p.getProperty("crosshair"));
            showArmor = Boolean.parseBoolean(p.getProperty("showArmor", "false"));
            showSpots = Boolean.parseBoolean(p.getProperty("showSpots", "false"));
            showSpotDistance = Boolean.parseBoolean(p.getProperty("showSpotDistance", "false"));
            // Must be read before themeColors, because the fallback below indexes COLORS with it.
            colorIndex = Math.floorMod(num(p, "colorIndex", "0"), COLORS.length);
            themeColors = p.getProperty("themeColors", "");
            // With no saved theme, preset 0 is applied and its first slot is overwritten with the
            // single colour picked by colorIndex.
            if (themeColors.isEmpty()) {
                Theme.usePreset(0);
                Theme.set(Theme.ACCENT, COLORS[colorIndex]);
            } else {
                Theme.load(themeColors);
            }
        } catch (Exception e) {
            System.out.println("Raccoon Client: could not read settings, using defaults");
        }
        // Outside the try, so it runs even after a failed parse; 0 or any negative zoom becomes 4.
        if (zoomAmount < 1)
            zoomAmount = 4;
    }

    /**
     * Writes one string per field using the same keys apply reads; the theme and crosshair come
     * from their owners' save() output, not from cached fields.
     */
    public static void save() {
        Properties p = new Properties();
        p.setProperty("fullbright", "" + fullbright);
        p.setProperty("zoomAmount", "" + zoomAmount);
        p.setProperty("showHud", "" + showHud);
        p.setProperty("showFps", "" + showFps);
        p.setProperty("showCoords", "" + showCoords);
        p.setProperty("showFacing", "" + showFacing);
        p.setProperty("hudOnRight", "" + hudOnRight);
        p.setProperty("colorIndex", "" + colorIndex);
        p.setProperty("themeColors", Theme.save());
        p.setProperty("showCps", "" + showCps);
        p.setProperty("showTotemPops", "" + showTotemPops);
        p.setProperty("showTargetHud", "" + showTargetHud);
        p.setProperty("particleLimitIndex", "" + particleLimitIndex);
        p.setProperty("showItemCounter", "" + showItemCounter);
        p.setProperty("showPing", "" + showPing);
        p.setProperty("showClock", "" + showClock);
        p.setProperty("showSession", "" + showSession);
        p.setProperty("outlineStyle", "" + outlineStyle);
        p.setProperty("targetHudPlace", "" + targetHudPlace);
        p.setProperty("fireHeight", "" + fireHeight);
        p.setProperty("itemSize", "" + itemSize);
        p.setProperty("lowShield", "" + lowShield);
        p.setProperty("noPumpkin", "" + noPumpkin);
        p.setProperty("shader", shader);
        p.setProperty("hitColor", "" + hitColor);
        p.setProperty("timeMode", "" + timeMode);
        p.setProperty("noRain", "" + noRain);
        p.setProperty("itemPhysics", "" + itemPhysics);
        p.setProperty("raccoonTitle", "" + raccoonTitle);
        p.setProperty("wings", "" + wings);
        p.setProperty("pet", "" + pet);
        p.setProperty("skin", skin);
        p.setProperty("menuKeyMoved", "" + menuKeyMoved);
        p.setProperty("inventoryBg", "" + inventoryBg);
        p.setProperty("raccoonGui", "" + raccoonGui);
        p.setProperty("craftingGui", "" + craftingGui);
        p.setProperty("emoteSounds", "" + emoteSounds);
        p.setProperty("showKeystrokes", "" + showKeystrokes);
        p.setProperty("raccoonLoading", "" + raccoonLoading);
        p.setProperty("keystrokesPlace", "" + keystrokesPlace);
        p.setProperty("mobHealthBars", "" + mobHealthBars);
        p.setProperty("chatTimestamps", "" + chatTimestamps);
        p.setProperty("chatStack", "" + chatStack);
        p.setProperty("chatPing", "" + chatPing);
        p.setProperty("hat", "" + hat);
        p.setProperty("customCape", "" + customCape);
        p.setProperty("capeDesign", capeDesign);
        // Joined with commas to match the split in apply.
        p.setProperty("particlesOff", String.join(",", particlesOff));
        p.setProperty("showCombo", "" + showCombo);
        p.setProperty("showReach", "" + showReach);
        p.setProperty("showDamageNumbers", "" + showDamageNumbers);
        p.setProperty("showPotionTimers", "" + showPotionTimers);
        p.setProperty("customCrosshair", "" + customCrosshair);
        p.setProperty("crosshairColor", "" + crosshairColor);
        p.setProperty("crosshairScale", "" + crosshairScale);
        p.setProperty("crosshair", Crosshair.save());
        p.setProperty("showArmor", "" + showArmor);
        p.setProperty("showSpots", "" + showSpots);
        p.setProperty("showSpotDistance", "" + showSpotDistance);

        File f = file();
        // Creates the config folder first, since a FileWriter on a missing directory fails.
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f)) {
            p.store(w, "Raccoon Client settings");
        } catch (Exception e) {
            System.out.println("Raccoon Client: could not save settings");
        }
    }
}
