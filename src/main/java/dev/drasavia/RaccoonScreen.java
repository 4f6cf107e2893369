/*
 * Builds the client's main settings menu: a column of category tabs on the left, the open
 * category's option buttons on the right, and a Done button beside a two-click "Turn All Off"
 * button. categories() rebuilds the whole tree of categories and options on every call, and each
 * option pairs a label supplier that reads Settings with a click action that changes Settings.
 * init turns that tree into widgets. Clicking a tab or the confirm button stores state in a field
 * and calls rebuildWidgets, which clears the widgets and runs init again. An option click saves
 * settings and refreshes only its own button's label, while the static tab index keeps the open
 * tab between openings.
 */
package dev.drasavia;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The main Raccoon Client settings menu. */
public class RaccoonScreen extends BaseScreen {

    /**
     * Instance state, so every new RaccoonScreen starts unarmed; the first "Turn All Off" click
     * sets it and only a second click on the same screen resets anything.
     */
    private boolean confirmAllOff = false;
    /**
     * Static, so it is shared by all instances and can point past the list if the category count
     * changes; init wraps it back into range before using it.
     */
    private static int tab = 0; // remembers the open tab between openings

    public RaccoonScreen() {
        super("Raccoon Client", DrasaVia.keysHelp(), null);
    }

    /**
     * Layout in pixels: tabs stack 24 apart (22 plus a 2-pixel gap), rows stack 23 apart, and
     * ROWS_SHOWN is how many rows fill one column before options spill into a second column.
     */
    private static final int TAB_WIDTH = 86, TAB_HEIGHT = 22, ROW_HEIGHT = 20, ROW_GAP = 3, ROWS_SHOWN = 6;

    /** One button in a category. */
    private record Option(Supplier<String> label, Runnable onClick, String description, boolean enabled) {
        /**
         * Defaults enabled to true; every option built in categories() uses this form, so all
         * option buttons are active.
         */
        Option(Supplier<String> label, Runnable onClick, String description) {
            this(label, onClick, description, true);
        }
    }

    /** A category is just a name, its tooltip, an icon, and a short list of options. */
    private record Category(String name, ItemStack icon, String description, List<Option> options) {}

    /**
     * Returns a fresh list each time; labels stay as suppliers and are read when the button is
     * created or clicked, not here. List order is tab order, and tab indexes into it.
     */
    private List<Category> categories() {
        List<Category> list = new ArrayList<>();
        // Eleven options, more than ROWS_SHOWN, so init lays them out in two columns: six on the
        // left and five on the right.
        list.add(new Category("HUD", new ItemStack(Items.COMPASS), "What shows on your screen while you play", List.of(
                new Option(() -> "HUD: " + onOff(Settings.showHud), () -> Settings.showHud = !Settings.showHud,
                        "The Raccoon Client info box"),
                new Option(() -> "HUD side: " + (Settings.hudOnRight ? "Right" : "Left"),
                        () -> Settings.hudOnRight = !Settings.hudOnRight, "Which side of the screen the HUD goes on"),
                new Option(() -> "Colour: " + accentName(), () -> {
                    // Cycles the preset index with wraparound, e.g. with five presets index 4 goes
                    // to 0.
                    Settings.colorIndex = (Settings.colorIndex + 1) % Settings.COLORS.length;
                    // Writes the chosen preset into theme slot 0, then stores the whole
                    // Theme.save() result in Settings so the saved theme carries the new accent.
                    Theme.set(Theme.ACCENT, Settings.COLORS[Settings.colorIndex]);
                    Settings.themeColors = Theme.save();
                }, "Accent colour for the HUD and these menus"),
                new Option(() -> "Theme Editor...", () -> minecraft.gui.setScreen(new ThemeScreen(this)),
                        "Change every colour: menus, buttons, HUD box, inventory"),
                new Option(() -> "Keystrokes: " + onOff(Settings.showKeystrokes),
                        () -> Settings.showKeystrokes = !Settings.showKeystrokes,
                        "W A S D, mouse buttons (with CPS) and space, lighting up as you press them"),
                new Option(() -> "Keystrokes Place: " + Keystrokes.PLACES[Settings.keystrokesPlace],
                        () -> Settings.keystrokesPlace = (Settings.keystrokesPlace + 1) % Keystrokes.PLACES.length,
                        "Which corner of the screen the keystrokes go in"),
                new Option(() -> "Armor HUD: " + onOff(Settings.showArmor), () -> Settings.showArmor = !Settings.showArmor,
                        "Your armour and how much durability is left"),
                new Option(() -> "Item Counter: " + onOff(Settings.showItemCounter),
                        () -> Settings.showItemCounter = !Settings.showItemCounter,
                        "How many totems, crystals, gapples, pearls... you have left"),
                new Option(() -> "Totem Pops: " + onOff(Settings.showTotemPops),
                        () -> Settings.showTotemPops = !Settings.showTotemPops, "Counts totems popped by players near you"),
                new Option(() -> "Potion Timers: " + onOff(Settings.showPotionTimers),
                        () -> Settings.showPotionTimers = !Settings.showPotionTimers, "Your potion effects and time left"),
                new Option(() -> "Closest Spot: " + onOff(Settings.showSpotDistance),
                        () -> Settings.showSpotDistance = !Settings.showSpotDistance, "How far away your nearest saved spot is"))));
        // Ten options, so two columns of six and four.
        list.add(new Category("Info", new ItemStack(Items.CLOCK), "Lines in the Raccoon Client info box", List.of(
                new Option(() -> "Show FPS: " + onOff(Settings.showFps), () -> Settings.showFps = !Settings.showFps,
                        "Frames per second"),
                new Option(() -> "Show CPS: " + onOff(Settings.showCps), () -> Settings.showCps = !Settings.showCps,
                        "Clicks per second (left | right)"),
                new Option(() -> "Show XYZ: " + onOff(Settings.showCoords), () -> Settings.showCoords = !Settings.showCoords,
                        "Your coordinates"),
                new Option(() -> "Show Facing: " + onOff(Settings.showFacing), () -> Settings.showFacing = !Settings.showFacing,
                        "Which way you're looking"),
                new Option(() -> "Ping: " + onOff(Settings.showPing), () -> Settings.showPing = !Settings.showPing, "Your connection to the server in ms (lower is better)"),
                new Option(() -> "Clock: " + onOff(Settings.showClock), () -> Settings.showClock = !Settings.showClock, "The real time"),
                new Option(() -> "Session Time: " + onOff(Settings.showSession), () -> Settings.showSession = !Settings.showSession,
                        "How long you've been in this world or server"),
                new Option(() -> "Chat Timestamps: " + onOff(Settings.chatTimestamps),
                        () -> Settings.chatTimestamps = !Settings.chatTimestamps, "Shows the time in front of chat messages"),
                new Option(() -> "Stack Repeats: " + onOff(Settings.chatStack),
                        () -> Settings.chatStack = !Settings.chatStack,
                        "The same message again shows as (x2), (x3)... instead of spam"),
                new Option(() -> "Name Ping: " + onOff(Settings.chatPing), () -> Settings.chatPing = !Settings.chatPing,
                        "A ding and a yellow arrow when someone says your name"))));
        // Twelve options fill both columns exactly; the layout has only two columns, so 2 ×
        // ROWS_SHOWN = 12 is the most a category can hold inside the panel. The "..." entries open
        // sub-screens and pass this screen to them.
        list.add(new Category("Visuals", new ItemStack(Items.ENDER_EYE), "How the game looks", List.of(
                new Option(() -> "Fullbright: " + onOff(Settings.fullbright), () -> Settings.fullbright = !Settings.fullbright,
                        "See in the dark (shortcut: G)"),
                new Option(() -> "Zoom: " + Settings.zoomAmount + "x",
                        () -> Settings.zoomAmount = next(Settings.ZOOM_AMOUNTS, Settings.zoomAmount), "Hold C to zoom. Click to change how far."),
                new Option(() -> "Block Outline: " + BlockOutline.styleName(),
                        () -> Settings.outlineStyle = (Settings.outlineStyle + 1) % BlockOutline.STYLES.length,
                        "Colour of the outline around the block you look at"),
                new Option(() -> "Fire: " + PvpLook.FIRE_NAMES[Settings.fireHeight],
                        () -> Settings.fireHeight = (Settings.fireHeight + 1) % PvpLook.FIRE_NAMES.length,
                        "How much of your screen the fire covers when you're burning"),
                new Option(() -> "Held Item Size: " + Settings.itemSize + "%",
                        () -> Settings.itemSize = next(PvpLook.ITEM_SIZES, Settings.itemSize),
                        "Smaller swords, totems and other items in your hand"),
                new Option(() -> "Low Shield: " + onOff(Settings.lowShield), () -> Settings.lowShield = !Settings.lowShield,
                        "Your shield sits lower so it covers less"),
                new Option(() -> "Hide Pumpkin: " + onOff(Settings.noPumpkin), () -> Settings.noPumpkin = !Settings.noPumpkin,
                        "Wearing a carved pumpkin doesn't cover your screen"),
                new Option(() -> "Shaders: " + Shaders.currentName() + "...",
                        () -> minecraft.gui.setScreen(new ShadersScreen(this)),
                        "Screen filters, and Iris shader packs if you have Iris"),
                new Option(() -> "Crosshair Maker...", () -> minecraft.gui.setScreen(new CrosshairScreen(this)),
                        "Draw your own crosshair"),
                new Option(() -> "Cape Maker...", () -> minecraft.gui.setScreen(new CapeScreen(this)),
                        "Draw your own cape (only you can see it)"),
                new Option(() -> "Cosmetics...", () -> minecraft.gui.setScreen(new CosmeticsScreen(this)),
                        "Wings, hats and emotes (only you can see them)"),
                new Option(() -> "Performance...", () -> minecraft.gui.setScreen(new PerformanceScreen(this)),
                        "FPS presets, particles and performance mods"))));
        // Six options, equal to ROWS_SHOWN, so they get the single full-width column.
        list.add(new Category("PvP", new ItemStack(Items.NETHERITE_SWORD), "Practise fighting", List.of(
                new Option(() -> "Training...", () -> minecraft.gui.setScreen(new TrainingScreen(this)),
                        "Crystal Aim Trainer, Bridge Trainer and your best times (singleplayer)"),
                new Option(() -> "Target HUD: " + (Settings.showTargetHud ? PvpInfo.TARGET_PLACES[Settings.targetHudPlace] : "Off"), () -> {
                    // One button cycles two settings through four states: Off, then place 0, 1, 2,
                    // then Off again. Because of this, targetHudPlace stays within 0..2, which the
                    // label relies on when it indexes TARGET_PLACES.
                    if (!Settings.showTargetHud) { Settings.showTargetHud = true; Settings.targetHudPlace = 0; }
                    else if (Settings.targetHudPlace < 2) Settings.targetHudPlace++;
                    else Settings.showTargetHud = false;
                }, "Who you're fighting: a box by your crosshair, on their name tag, or both"),
                new Option(() -> "Combo Counter: " + onOff(Settings.showCombo), () -> Settings.showCombo = !Settings.showCombo, "Hits in a row before you get hit back"),
                new Option(() -> "Reach Display: " + onOff(Settings.showReach), () -> Settings.showReach = !Settings.showReach, "How far away you were when your hit landed"),
                new Option(() -> "Damage Numbers: " + onOff(Settings.showDamageNumbers),
                        () -> Settings.showDamageNumbers = !Settings.showDamageNumbers, "Numbers pop up above anyone who gets hurt"),
                new Option(() -> "Hit Colour: " + Looks.hitName(), () -> { Settings.hitColor = (Settings.hitColor + 1) % Looks.HIT_NAMES.length; Looks.applyHitColor(); },
                        "The colour players and mobs flash when they get hit"))));
        // Ten options, laid out like Info in two columns.
        list.add(new Category("World", new ItemStack(Items.GRASS_BLOCK), "How the world looks (only on your screen)", List.of(
                new Option(() -> "Time: " + Looks.timeName(), () -> Settings.timeMode = (Settings.timeMode + 1) % Looks.TIME_NAMES.length,
                        "Always day, sunset, night or sunrise. The real time doesn't change."),
                new Option(() -> "Rain: " + (Settings.noRain ? "Hidden" : "Shown"), () -> Settings.noRain = !Settings.noRain,
                        "Hide rain and storms on your screen"),
                new Option(() -> "Item Physics: " + onOff(Settings.itemPhysics), () -> Settings.itemPhysics = !Settings.itemPhysics,
                        "Dropped items lie flat instead of spinning"),
                new Option(() -> "Raccoon Title Screen: " + onOff(Settings.raccoonTitle), () -> Settings.raccoonTitle = !Settings.raccoonTitle,
                        "A Raccoon night-sky background when Minecraft starts"),
                new Option(() -> "Loading Screen: " + onOff(Settings.raccoonLoading),
                        () -> Settings.raccoonLoading = !Settings.raccoonLoading, "A raccoon walks across the screen while worlds load"),
                new Option(() -> "Inventory Background: " + onOff(Settings.inventoryBg),
                        () -> Settings.inventoryBg = !Settings.inventoryBg, "A sunset forest with a raccoon behind your inventory"),
                new Option(() -> "Raccoon Inventory: " + onOff(Settings.raccoonGui),
                        () -> Settings.raccoonGui = !Settings.raccoonGui,
                        "Raccoon colours, a striped border and a raccoon face on your inventory window"),
                new Option(() -> "Crafting Windows: " + onOff(Settings.craftingGui),
                        () -> Settings.craftingGui = !Settings.craftingGui,
                        "Raccoon look and sunset background on crafting tables, furnaces, chests and more"),
                new Option(() -> "Pet Raccoon: " + onOff(Settings.pet), () -> Settings.pet = !Settings.pet,
                        "A little raccoon follows you around (only you can see it)"),
                new Option(() -> "Mob Health Bars: " + onOff(Settings.mobHealthBars),
                        () -> Settings.mobHealthBars = !Settings.mobHealthBars, "A health bar over hurt mobs and players"))));
        // Three options, shown full width. The bridge label is read only when the button is built
        // or clicked.
        list.add(new Category("Building", new ItemStack(Items.BRICKS), "Building and finding your way", List.of(
                new Option(() -> "Saved Spots...", () -> minecraft.gui.setScreen(new SpotsScreen(this)), "Places you saved with N"),
                new Option(() -> "Spot Beams: " + onOff(Settings.showSpots), () -> Settings.showSpots = !Settings.showSpots, "Beams of light at your saved spots"),
                new Option(() -> BridgeTrainer.running() ? "Stop Bridge Trainer" : "Bridge Trainer",
                        RaccoonScreen::toggleBridge, "Speed-bridge 30 blocks over the void against the clock (singleplayer)"))));
        return list;
    }

    /**
     * Runs when the screen opens or resizes and after every rebuildWidgets call, so all widget
     * positions and labels come from current state each time.
     */
    @Override
    protected void init() {
        // ROW 1 - the category tabs down the left
        List<Category> cats = categories();
        // floorMod keeps the index in range even if it is negative or too large, e.g. tab 7 with 6
        // categories becomes 1.
        tab = Math.floorMod(tab, cats.size());
        int panelL = panelLeft();
        for (int i = 0; i < cats.size(); i++) {
            Category c = cats.get(i);
            // Copied into a final local so the tab button's lambda can capture this tab's own
            // index.
            final int index = i;
            // Tabs start at y 50 and step by 24, so the sixth tab (i 5) sits at y 170.
            addRenderableWidget(new RaccoonButton(panelL + 6, TOP + i * (TAB_HEIGHT + 2), TAB_WIDTH, TAB_HEIGHT,
                    Component.literal(c.name()), b -> { tab = index; rebuildWidgets(); }, RaccoonButton.Style.TAB)
                    .icon(c.icon()).description(c.description()).selected(i == tab));
        }
        // ROW 2 - the open category's options, filling the rest of the panel
        Category cat = cats.get(tab);
        // Tabs span panelL+6 to panelL+92, so content starts at panelL+100 with an 8-pixel gap.
        int contentL = panelL + TAB_WIDTH + 14;
        // Content runs to 8 pixels inside the panel's right edge, matching the Done button's
        // margin.
        int contentW = panelRight() - 8 - contentL;
        // Two columns share the width with one ROW_GAP between them, e.g. contentW 300 gives colW
        // 148 and a second column at contentL+151.
        int colW = (contentW - ROW_GAP) / 2;
        for (int i = 0; i < cat.options().size(); i++) {
            Option o = cat.options().get(i);
            // Options fill down first, then across, e.g. option 7 lands at column 1, row 1.
            int col = i / ROWS_SHOWN, row = i % ROWS_SHOWN;
            // Depends only on the category size, so it is the same for every option: six or fewer
            // options get one full-width column.
            boolean wide = cat.options().size() <= ROWS_SHOWN;
            int x = wide ? contentL : contentL + col * (colW + ROW_GAP);
            int w = wide ? contentW : colW;
            // Rows step by 23 from y 50, so row 5 ends at 185, just above the bottom buttons at
            // 192. The click handler runs the action, saves, then re-reads the label; labels on
            // other buttons that depend on the same settings stay stale until the next rebuild.
            RaccoonButton button = new RaccoonButton(x, TOP + row * (ROW_HEIGHT + ROW_GAP), w, ROW_HEIGHT,
                    Component.literal(o.label().get()), b -> { o.onClick().run(); Settings.save(); b.setMessage(Component.literal(o.label().get())); },
                    RaccoonButton.Style.ROW);
            // Carries the option's enabled flag onto the button's active state; a disabled option
            // still shows its label and description.
            button.description(o.description()).active = o.enabled();
            addRenderableWidget(button);
        }
        // ROW 3 - close / turn off everything
        int doneY = 192;
        // Right-aligned, 80 wide, 8 pixels in from the panel edge.
        primary(panelRight() - 8 - 80, doneY, 80, "Done", this::onClose);
        // Sits 6 pixels to the left of Done; its label reflects confirmAllOff, which is why every
        // click rebuilds the widgets.
        describe(action(panelRight() - 8 - 80 - 6 - 120, doneY, 120,
                confirmAllOff ? "Click again!" : "Turn All Off",
                () -> {
                    // The second click resets everything and disarms, so the next click starts the
                    // two-click cycle over; the first click only arms it.
                    if (confirmAllOff) { Settings.resetAll(); confirmAllOff = false; }
                    else confirmAllOff = true;
                    rebuildWidgets();
                }), "Switches every Raccoon Client feature off (your theme and cape drawing are kept)");
    }

    /** Steps a setting through a list of offered values, wrapping around. */
    private static int next(int[] options, int current) {
        // Linear search; the first match wins and the value after it is returned with wraparound,
        // e.g. options {2,4,8} with current 8 gives 2. An unlisted current value falls through to
        // options[0], and an empty array throws.
        for (int i = 0; i < options.length; i++) if (options[i] == current) return options[(i + 1) % options.length];
        return options[0];
    }

    /**
     * Starts or stops the bridge trainer on the singleplayer server, or tells the player it needs
     * singleplayer.
     */
    private static void toggleBridge() {
        Minecraft mc = Minecraft.getInstance();
        IntegratedServer server = mc.getSingleplayerServer();
        // getSingleplayerServer is null when connected to a remote server, so multiplayer goes to
        // the message branch; with no player at all nothing happens.
        if (server != null && mc.player != null) {
            // The trainer runs on the integrated server's thread.
            UUID me = mc.player.getUUID();
            // running() is checked on the client thread, but start and stop are queued with
            // server.execute, so the change takes effect on a later server tick.
            if (BridgeTrainer.running()) server.execute(() -> BridgeTrainer.stop(server));
            else server.execute(() -> BridgeTrainer.start(server, me));
            // Closes the menu right away; a reopened menu shows the Bridge Trainer label from
            // whatever state the trainer is in by then.
            mc.gui.setScreen(null); // step out so you can see it
        } else if (mc.player != null) {
            mc.player.sendSystemMessage(Component.literal("Bridge Trainer only works in singleplayer worlds."));
        }
    }

    /** Name of the current accent colour, or "Custom" if it isn't one of the presets. */
    private static String accentName() {
        // Compares the current colour with each preset using ==, and returns the name at the same
        // index, so COLOR_NAMES must be at least as long as COLORS. A colour set through the theme
        // editor that matches no preset falls through to "Custom".
        for (int i = 0; i < Settings.COLORS.length; i++) if (Settings.COLORS[i] == Settings.color()) return Settings.COLOR_NAMES[i];
        return "Custom";
    }
}
