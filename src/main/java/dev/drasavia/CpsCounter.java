/*
 * Counts mouse clicks for the CPS readouts in the HUD and the keystrokes overlay. MouseHandlerMixin
 * reports every button press through click; left and right give how many presses of each button
 * happened in the last second, dropping older ones as they are read.
 */
package dev.drasavia;

import java.util.ArrayDeque;
import java.util.Deque;

public class CpsCounter {
	private static final Deque<Long> leftClicks = new ArrayDeque<>();
	private static final Deque<Long> rightClicks = new ArrayDeque<>();

	/** Records a press of a mouse button: 0 is left (attack), 1 is right (use); others are not counted. */
	public static void click(int button) {
		if (button == 0) leftClicks.addLast(System.currentTimeMillis());
		if (button == 1) rightClicks.addLast(System.currentTimeMillis());
	}

	/** Left clicks in the last second. */
	public static int left() {
		return recent(leftClicks);
	}

	/** Right clicks in the last second. */
	public static int right() {
		return recent(rightClicks);
	}

	private static int recent(Deque<Long> clicks) {
		long now = System.currentTimeMillis();
		while (!clicks.isEmpty() && now - clicks.peekFirst() >= 1000) clicks.removeFirst();
		return clicks.size();
	}
}
