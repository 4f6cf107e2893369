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
		Game.input("chat hello", "chat hello");
		assertEquals(List.of("hello (x2)"), Game.mc.gui.getChat().shownLines());
		Settings.chatStack = false;
	}
}
