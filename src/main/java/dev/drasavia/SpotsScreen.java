/*
 * Lists up to five of the spots saved for the current world and dimension, newest first, each with
 * a delete button, plus a button that saves a new spot. After either change the widgets are
 * rebuilt, so the list reads Spots.here() again.
 */
package dev.drasavia;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;

/** Save and delete spots. */
public class SpotsScreen extends BaseScreen {
	private static final int MAX_SHOWN = 5;

	public SpotsScreen(Screen parent) {
		super("Saved Spots", "Press N anywhere to save the spot you're standing on", parent);
	}

	@Override
	protected void init() {
		int listLeft = width / 2 - 154; // 250 wide list, 4px gap, 54 wide delete buttons.

		primary(width / 2 - 100, rowY(0), 200, "Save spot here", () -> {
			Spots.saveHere();
			rebuildWidgets();
		});

		List<Spots.Spot> spots = Spots.here();
		if (spots.isEmpty()) {
			locked(width / 2 - 75, rowY(1) + 4, "No spots saved yet");
		}
		for (int i = 0; i < Math.min(spots.size(), MAX_SHOWN); i++) {
			// here() keeps insertion order, so reading from the end shows the five most recent.
			Spots.Spot s = spots.get(spots.size() - 1 - i); // newest first
			int y = rowY(1 + i) + 4;
			String text = s.name() + "   " + s.x() + " " + s.y() + " " + s.z() + "   (" + Spots.distance(s) + "m)";
			action(listLeft, y, 250, text, () -> {}).active = false;
			action(listLeft + 254, y, 54, "Delete", () -> {
				Spots.delete(s);
				rebuildWidgets();
			});
		}

		// At least one row is reserved, so with no spots Back still sits below the empty-list
		// message.
		int rows = Math.max(1, Math.min(spots.size(), MAX_SHOWN));
		action(width / 2 - 100, rowY(rows + 1) + 12, 200, "Back", this::onClose);
	}
}
