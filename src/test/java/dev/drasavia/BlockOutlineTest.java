/*
 * Cycles the Block Outline row in the menu and checks what each style draws. A style past the
 * first draws one cuboid gizmo in its colour and hides the game's outline. Cycling back to the
 * first style restores the game's outline with no gizmo.
 */
package dev.drasavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J22: the outline style chosen in the menu colours the looked-at block instead of the game's outline. */
class BlockOutlineTest {
	@BeforeAll
	static void lookAtTheFloor() {
		// A pitch of 60 aims down at the floor, and the tick refreshes hitResult so it is a block
		// hit.
		Game.world().player.setRot(0, 60);
		Game.input("tick 1");
	}

	private static long outlines(int color) {
		return Gizmos.drawn().stream().filter(g -> g.kind.equals("cuboid") && g.color == color).count();
	}

	@Test
	void cyclingTheStyleColoursTheOutlineAndTheFirstLeavesTheGamesOwn() {
		BlockPos looked = ((BlockHitResult) Game.mc.hitResult).getBlockPos();
		Game.frame();
		assertEquals(looked, Game.mc.gameRenderer().lastBlockOutline);

		// Menu, Visuals tab, then the Block Outline row.
		Game.input("key rshift", "click 90 109", "click 200 106");
		assertEquals(1, Settings.outlineStyle);
		assertEquals(1, outlines(Settings.color()));
		Game.frame();
		assertNull(Game.mc.gameRenderer().lastBlockOutline);

		Game.input("click 200 106");
		assertEquals("White", BlockOutline.styleName());
		assertEquals(1, outlines(0xFFFFFFFF));

		// Starting from style 2, the loop clicks STYLES.length - 2 times, four with six styles,
		// which wraps the index back to 0.
		for (int i = 2; i < BlockOutline.STYLES.length; i++) Game.input("click 200 106");
		assertEquals(0, Settings.outlineStyle);
		assertTrue(Gizmos.drawn().isEmpty());
		Game.frame();
		assertEquals(looked, Game.mc.gameRenderer().lastBlockOutline);
	}
}
