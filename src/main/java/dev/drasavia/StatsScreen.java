/*
 * Shows the saved trainer records from FightStats as a two-column table drawn every frame, with a
 * reset button that needs two clicks in a row before it clears them.
 */
package dev.drasavia;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

/** Best times from the trainers. */
public class StatsScreen extends BaseScreen {
	/**
	 * Lives on this screen instance, so closing and reopening the screen drops a pending
	 * confirmation.
	 */
	private boolean confirmReset = false;

	public StatsScreen(Screen parent) {
		super("Training Stats", "Your best times", parent);
	}

	@Override
	protected void init() {
		action(left(), rowY(4), BUTTON_WIDTH, confirmReset ? "Click again to reset!" : "Reset stats", () -> {
			if (confirmReset) {
				FightStats.reset();
				confirmReset = false;
			} else {
				confirmReset = true;
			}
			rebuildWidgets();
		});
		action(right(), rowY(4), BUTTON_WIDTH, "Back", this::onClose);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(g, mouseX, mouseY, partialTick);

		// A stored value of 0 counts as no record yet and is shown as a dash.
		int aimAvg = FightStats.get("aim.bestAverageMs");
		int aimBest = FightStats.get("aim.fastestMs");
		int bridgeBest = FightStats.get("bridge.bestTicks");
		// null in place of a number means a heading line.
		String[][] rows = {
				{"Crystal Aim Trainer", null},
				{"  Best average", aimAvg == 0 ? "-" : seconds(aimAvg)},
				{"  Fastest crystal", aimBest == 0 ? "-" : seconds(aimBest)},
				{"  Times played", FightStats.get("aim.sessions") + ""},
				{"  Endless best", FightStats.get("aim.endlessGames") == 0 ? "-" : FightStats.get("aim.endlessBest") + " hits"},
				{"Bridge Trainer", null},
				{"  Best time", bridgeBest == 0 ? "-" : BridgeTrainer.seconds(bridgeBest)},
				{"  Runs finished", FightStats.get("bridge.runs") + ""}
		};
		int x0 = width / 2 - 120, x1 = width / 2 + 120, y = TOP;
		for (String[] r : rows) {
			boolean heading = r[1] == null;
			g.text(font, r[0], x0, y, heading ? Settings.color() : Theme.get(Theme.TEXT), true);
			if (!heading) g.text(font, r[1], x1 - font.width(r[1]), y, Theme.get(Theme.SUBTEXT), true);
			// Headings get one extra pixel of space below them.
			y += heading ? 12 : 11;
		}
	}

	/**
	 * Truncates to tenths: 1234 ms gives 1.2s and 59 ms gives 0.0s.
	 */
	static String seconds(int ms) {
		return (ms / 1000) + "." + (ms % 1000 / 100) + "s";
	}
}
