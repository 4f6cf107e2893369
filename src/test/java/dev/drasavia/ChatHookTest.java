/*
 * Feeds lines through the game's chat component and checks the shown lines, newest first.
 * Stacking, and in the second test the mention ping, are switched on for the test and off again at
 * its end.
 */
package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** J35: every chat line goes through Chat.process; a repeated line is stacked. */
class ChatHookTest {
	@Test
	void aRepeatedLineShowsOnceWithItsCount() {
		Game.world();
		Settings.chatStack = true;
		List<String> lines = Game.mc.gui.getChat().shownLines();
		int before = lines.size();
		Game.input("chat hello", "chat hello");
		assertEquals(before + 1, lines.size());
		assertEquals("hello (x2)", lines.getFirst());
		Settings.chatStack = false;
	}

	@Test
	void anotherLineBreaksTheRunAndAMentionKeepsItsMarkWhenStacked() {
		Game.world();
		Settings.chatStack = Settings.chatPing = true;
		int sounds = Game.mc.getSoundManager().played.size();
		Game.input("chat hi", "chat <Player> hi", "chat hi", "chat <Bob> hi player!", "chat <Bob> hi player!");
		// Only identical lines in a row merge: the two mentions stack into one marked line, while
		// "hi" with another line between stays separate.
		assertEquals(List.of("» <Bob> hi player! (x2)", "hi", "<Player> hi", "hi"), Game.mc.gui.getChat().shownLines().subList(0, 4));
		assertEquals(sounds + 1, Game.mc.getSoundManager().played.size());
		Settings.chatStack = Settings.chatPing = false;
	}
}
